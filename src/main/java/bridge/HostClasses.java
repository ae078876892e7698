/*
 * Resolves one host class from its decoded name a single time and keeps it for callers; no
 * instance is ever made.
 */
package bridge;

import app.hook.XposedReflect;

import decode.StringDecoder;

/** The host's class that plays premium stickers' effects. */
public final class HostClasses {

    public static final Class<?> targetClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private HostClasses() {
    }
}
