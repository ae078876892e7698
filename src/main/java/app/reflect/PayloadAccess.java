package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class PayloadAccess {
    public static Object getPayload(Object obj) {
        return XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
