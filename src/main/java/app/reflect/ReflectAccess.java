package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import xrg.base.BaseHookInit;

public final class ReflectAccess {
    public static final Class<?> targetClass = XposedHelpers.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());
    public static final Class<?> type = XposedHelpers.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());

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
