package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class LongReader {
    public static long readLong(Object obj) {
        return XposedHelpers.getLongField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
