/*
 * Reads a boolean field from a host object by reflection, with the field's name taken from
 * StringDecoder.decode on each call.
 */
package views;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ParamTypes {
    public static boolean isDisabled(Object obj) {
        return XposedHelpers.getBooleanField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
