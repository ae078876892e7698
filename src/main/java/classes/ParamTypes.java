/*
 * Resolves one host class from its decoded name a single time when this class is first
 * initialized.
 */
package classes;

import app.hook.XposedReflect;

import decode.StringDecoder;

public final class ParamTypes {
    public static final Class<?> target = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
