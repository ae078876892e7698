package app.reflect;

import app.hook.XposedReflect;

import decode.StringDecoder;

public final class ValueAccess {
    public static final Class<?> holderClassValue = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
