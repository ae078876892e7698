package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import xrg.base.BaseHookInit;

public final class ObjectAccess {
    public static final Class<?> holderClass = XposedHelpers.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());
    public static final Class<?> type = XposedHelpers.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());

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
