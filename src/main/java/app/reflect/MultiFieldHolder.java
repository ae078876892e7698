package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import xrg.base.BaseHookInit;

public final class MultiFieldHolder {
    public Object first;
    public Object second;
    public int offsetA;
    public int offsetB;

    public Object getHandle() {
        Object handle = XposedHelpers.newInstance(XposedHelpers.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader()));
        XposedHelpers.setObjectField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.first);
        XposedHelpers.setObjectField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.second);
        XposedHelpers.setIntField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.offsetA);
        XposedHelpers.setIntField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.offsetB);
        return handle;
    }
}
