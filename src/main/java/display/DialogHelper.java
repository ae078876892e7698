/*
 * Hands a Dialog to a host object by calling one of its methods reflectively, with the method name
 * taken from decode.
 */
package display;

import android.app.Dialog;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class DialogHelper {
    public static void showDialog(Object obj, Dialog dialog) {
        // The dialog is the only argument, so the host method is matched against a Dialog
        // parameter.
        XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), dialog);
    }
}
