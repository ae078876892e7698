/*
 * Calls a static no-argument host method through XposedReflect and unboxes the Boolean it returns.
 */
package app.bridge;

import app.hook.XposedReflect;

import decode.StringDecoder;

/** A switch of the host's own settings. */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isFlagSet() {
        return (Boolean) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
