package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ObjectReader {
    public static Object getObject(Object obj) {
        return XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
