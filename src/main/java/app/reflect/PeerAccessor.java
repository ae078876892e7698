package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class PeerAccessor {
    public static long fieldOffset(Object obj) {
        return XposedHelpers.getLongField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
