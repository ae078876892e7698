package app.reflect;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class AccountTtl {
    public int days;

    public Object getHandle() {
        Object handle = XposedReflect.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        XposedHelpers.setIntField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.days);
        return handle;
    }
}
