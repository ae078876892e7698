/*
 * Calls one instance method on the given controller with key as its only argument, and unboxes the
 * Boolean the method returns.
 */
package app.bridge;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** Asks a host controller about one of its entries. */
public final class FieldAccessor {

    private FieldAccessor() {
    }

    public static boolean checkField(Object controller, Object key) {
        return (Boolean) XposedHelpers.callMethod(controller, StringDecoder.decode(new byte[]{}, new byte[]{}), key);
    }
}
