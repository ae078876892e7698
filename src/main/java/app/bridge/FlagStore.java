/*
 * Two static calls into the host through XposedReflect, one made for its side effect and one that
 * returns an int. Neither takes arguments or keeps state here.
 */
package app.bridge;

import app.hook.XposedReflect;

import decode.StringDecoder;

/** The host's stored settings: its device class and the pending update that it keeps. */
public final class FlagStore {

    private FlagStore() {
    }

    /** Drops the update that the host keeps pending. */
    public static void flushFlag() {
        // Any value the host returns is discarded.
        XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The device's performance class as the host rates it. */
    public static int getCount() {
        // Unboxes the Integer the host returns, so a null result would throw.
        return (Integer) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
