package app.reflect;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ObjectHolder {
    public Object value;

    public Object getHandle() {
        Object handle = XposedReflect.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        XposedHelpers.setObjectField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.value);
        return handle;
    }
}
