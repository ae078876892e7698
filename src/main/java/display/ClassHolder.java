/*
 * Calls one method, with no arguments, on a host object; the method name comes from decode.
 */
package display;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ClassHolder {
    public static void clear(Object obj) {
        // XposedHelpers.callMethod finds the method by name and argument types, and throws
        // NoSuchMethodError if none matches.
        XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
