/*
 * Holds one host class, looked up once by a name from decode when this class is first used.
 */
package host;

import app.hook.XposedReflect;

import decode.StringDecoder;

public final class PresentedType {
    public static final Class<?> value = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
