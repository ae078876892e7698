/*
 * Finds one host class once, while this class is being initialized, through
 * XposedReflect.findClass.
 */
package types;

import app.hook.XposedReflect;

import decode.StringDecoder;

public final class ArgTypes {
    public static final Class<?> fragment = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
