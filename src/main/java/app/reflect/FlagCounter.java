package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class FlagCounter {
    public static String getName(Object obj) {
        return (String) XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
