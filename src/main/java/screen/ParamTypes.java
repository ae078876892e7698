/*
 * Finds one host class once, while this class is being initialized, by passing the name from
 * StringDecoder.decode to XposedReflect.findClass.
 */
package screen;

import app.hook.XposedReflect;

import decode.StringDecoder;

public final class ParamTypes {
    public static final Class<?> targetType = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
