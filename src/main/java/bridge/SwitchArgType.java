/*
 * Resolves one host class from its decoded name a single time and keeps it in a static field; no
 * instance is ever made.
 */
package bridge;

import app.hook.XposedReflect;

import decode.StringDecoder;

/** The type of the last argument of the host's account switch. */
public final class SwitchArgType {

    public static final Class<?> value = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private SwitchArgType() {
    }
}
