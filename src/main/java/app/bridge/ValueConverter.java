/*
 * Static host helpers reached through XposedReflect. The class and method of each are named by
 * StringDecoder.decode and looked up on every call, and the result is cast to the type the caller
 * wants.
 */
package app.bridge;

import app.hook.XposedReflect;

import decode.StringDecoder;

/** The host's static helpers on dialogs and their peers. */
public final class ValueConverter {

    private ValueConverter() {
    }

    /** The color index of the peer. */
    public static int getInt(Object peer) {
        return (Integer) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), peer);
    }

    /** The text that the host shows for the peer in the given position. */
    public static CharSequence asCharSequence(int position, Object peer) {
        // Arguments are passed position first, then peer, with position boxed to Integer.
        return (CharSequence) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), position, peer);
    }

    /** The id under which the host keeps its archive folder among the dialogs. */
    public static long archiveDialogId() {
        // Takes no arguments, and the Long result is unboxed.
        return (Long) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Whether the dialog id is a user's. */
    public static boolean isUserDialog(long dialogId) {
        // The dialog id is boxed to Long for the reflective call, and the Boolean result is
        // unboxed.
        return (Boolean) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), dialogId);
    }
}
