/*
 * Calls one decoded method on the screen, then a second decoded method on that call's result with
 * two false arguments.
 */
package app.ui;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** Has the host rebuild the views of its open screens, after a setting that changes them. */
public final class FlagCaller {
    public static void disableFlag(Object screen) {
        XposedReflect.callMethod(XposedReflect.callMethod(screen, StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}), false, false);
    }
}
