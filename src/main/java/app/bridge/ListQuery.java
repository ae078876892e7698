/*
 * Resolves one host class once, when ListQuery is first initialized, and exposes it as a constant.
 */
package app.bridge;

import app.hook.XposedReflect;

import decode.StringDecoder;

/** The host's class that keeps the recent sticker lists. */
public final class ListQuery {

    public static final Class<?> listClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private ListQuery() {
    }
}
