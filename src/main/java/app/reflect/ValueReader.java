package app.reflect;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ValueReader {
    public static final Class<?> holderClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static int getInt(Object obj) {
        return XposedHelpers.getIntField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Object getObject(Object obj) {
        return XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
