package app.reflect;

import app.hook.XposedReflect;

import decode.StringDecoder;

public final class ParticipantsResponse {
    public static final Class<?> targetClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
