/*
 * Puts plain text on the system clipboard through the host application's ClipboardManager and
 * reports whether the system took it.
 */
package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import xrg.base.BaseHookInit;

/** Copies text to the clipboard. */
public final class ClipboardHelper {
    /** False when the system refused the text, such as one too large to pass to it. */
    public static boolean copyText(CharSequence label, CharSequence text) {
        // The service lookup is outside the try, so a failure there is thrown rather than returned
        // as false.
        ClipboardManager clipboard = (ClipboardManager) BaseHookInit.requireApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
