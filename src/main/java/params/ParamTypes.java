/*
 * Holds two host classes, each looked up once by a name from decode when this class is first
 * loaded.
 */
package params;

import app.hook.XposedReflect;

import decode.StringDecoder;

public final class ParamTypes {
    /**
     * Both lookups run in the same static initialiser, so if either fails, neither field is
     * available.
     */
    public static final Class<?> hookedClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final Class<?> value = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
