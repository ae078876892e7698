/*
 * Fetches the selected account's message store through a static host accessor, and reads the long
 * dialog id out of a host key object.
 */
package app.bridge;

import app.hook.XposedReflect;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** The selected account's message store, and the dialog ids of the host's selection keys. */
public final class SlotTimestamps {

    private SlotTimestamps() {
    }

    public static Object defaultSlot() {
        // Reads the selected account at each call, as IndexedStore reports it at that moment.
        return XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), IndexedStore.selectedAccount());
    }

    public static final class DialogKey {

        private DialogKey() {
        }

        /** The dialog id of a key that a host chat picker hands back. */
        public static long readDialogId(Object key) {
            // getLongField reads the primitive, so there is no unboxing step.
            return XposedHelpers.getLongField(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
