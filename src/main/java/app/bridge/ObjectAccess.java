package app.bridge;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import xrg.base.BaseHookInit;

public final class ObjectAccess {
    public static final Class<?> targetClass = XposedHelpers.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());
    public static final Class<?> targetClassValue = XposedHelpers.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());

    public static boolean readBooleanAccessor(Object obj) {
        return (Boolean) XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Object readNestedObject(Object obj) {
        return XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String readStringField(Object obj) {
        return (String) XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
