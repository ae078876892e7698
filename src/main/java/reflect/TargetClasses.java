/*
 * Finds one host class once, while this class is being initialized, by passing the name from
 * StringDecoder.decode to XposedReflect.findClass.
 */
package reflect;

import app.hook.XposedReflect;

import decode.StringDecoder;

public final class TargetClasses {
    public static final Class<?> targetValues = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
