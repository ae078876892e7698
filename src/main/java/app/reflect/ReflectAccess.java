package app.reflect;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ReflectAccess {
    public static final Class<?> targetClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final Class<?> type = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static long getLong(Object obj) {
        return XposedHelpers.getLongField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Object getObject(Object obj) {
        return XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Object getValue(Object obj) {
        return XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSet(Object obj) {
        return XposedHelpers.getBooleanField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void setValue(Object obj, Object value) {
        XposedHelpers.setObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }
}
