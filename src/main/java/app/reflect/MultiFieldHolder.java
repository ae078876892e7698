package app.reflect;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class MultiFieldHolder {
    public Object first;
    public Object second;
    public int offsetA;
    public int offsetB;

    public Object getHandle() {
        Object handle = XposedReflect.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        XposedHelpers.setObjectField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.first);
        XposedHelpers.setObjectField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.second);
        XposedHelpers.setIntField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.offsetA);
        XposedHelpers.setIntField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.offsetB);
        return handle;
    }
}
