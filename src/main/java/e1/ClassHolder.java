/*
 * Passes a fragment to a host object's method, called reflectively under a name from decode.
 */
package e1;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ClassHolder {
    public static void present(Object obj, Object fragment) {
        XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), fragment);
    }
}
