package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import xrg.base.BaseHookInit;

public final class ValueReader {
    public static final Class<?> holderClass = XposedHelpers.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());

    public static int getInt(Object obj) {
        return XposedHelpers.getIntField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Object getObject(Object obj) {
        return XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
