/*
 * Turns byte arrays into text for every package's name lookups, and shows short toasts over the
 * module's application context.
 */
package decode;

import android.widget.Toast;

import xrg.base.BaseHookInit;

import java.nio.charset.StandardCharsets;

/**
 * Where the code's hidden strings are read back. The key is applied by no code here: decode gives
 * back the data bytes as text. The other packages' StringDecoder classes add their own helpers.
 */
public class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        // The bytes are read as UTF-8, so a multi-byte character in the data becomes one char of
        // the result.
        return new String(data, StandardCharsets.UTF_8);
    }

    public static void showToast(CharSequence text) {
        // Uses BaseHookInit's application, so a toast needs no activity. Toast.show must run on a
        // thread with a Looper, normally the main thread.
        Toast.makeText(BaseHookInit.requireApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
