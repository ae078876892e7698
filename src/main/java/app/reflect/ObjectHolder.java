package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import xrg.base.BaseHookInit;

public final class ObjectHolder {
    public Object value;

    public Object getHandle() {
        Object handle = XposedHelpers.newInstance(XposedHelpers.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader()));
        XposedHelpers.setObjectField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.value);
        return handle;
    }
}
