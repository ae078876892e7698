package app.reflect;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ObjectAccess {
    public static final Class<?> holderClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final Class<?> type = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static long getLong(Object obj) {
        return XposedHelpers.getLongField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Object getObject(Object obj) {
        return XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getString(Object obj) {
        return (String) XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
