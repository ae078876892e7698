/*
 * Reads one int field from a host object, with the field name taken from decode.
 */
package reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class IntReader {
    public static int readInt(Object obj) {
        // Throws NoSuchFieldError if the object's class has no field of that name.
        return XposedHelpers.getIntField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
