/*
 * Reads one long-valued field from a host object by reflection, taking the field's name from
 * StringDecoder.decode on every call.
 */
package reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class MessageIdAccess {
    public static long getLong(Object obj) {
        return XposedHelpers.getLongField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
