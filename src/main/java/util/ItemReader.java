/*
 * Gets a peer's dialog id by calling a static host method, with both the class and the method
 * named by StringDecoder.decode. Because StringDecoder is in the same package, it resolves here to
 * util.StringDecoder, which inherits decode.
 */
package util;

import app.hook.XposedReflect;

/** The dialog id of a host peer. */
public final class ItemReader {

    private ItemReader() {
    }

    public static long asLong(Object peer) {
        // The result is unboxed from Long, so a null return throws NullPointerException.
        return (Long) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), peer);
    }
}
