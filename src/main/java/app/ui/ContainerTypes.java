/*
 * Resolves one host class from its decoded name a single time, when this class is first
 * initialized, and keeps it in a static field for other code to use.
 */
package app.ui;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** The host's base class of its screens. */
public final class ContainerTypes {
    public static final Class<?> classValue = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
