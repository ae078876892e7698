package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class LongAccess {
    public static long getLong(Object obj) {
        return XposedHelpers.getLongField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
