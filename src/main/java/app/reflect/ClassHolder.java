package app.reflect;

import app.hook.XposedReflect;

import decode.StringDecoder;

public final class ClassHolder {
    public static final Class<?> holderClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
