/*
 * Keeps one host class in a nested class, so its lookup runs only when Holder is first used and
 * not when HostClasses loads.
 */
package types;

import app.hook.XposedReflect;

import decode.StringDecoder;

public final class HostClasses {
    public static final class Holder {
        public static final Class<?> type = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
