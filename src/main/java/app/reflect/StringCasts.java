package app.reflect;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class StringCasts {
    public static final Class<?> classRef = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static String asString(Object obj) {
        return (String) XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
