package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import xrg.base.BaseHookInit;

public final class CountWriter {
    public int count;

    public Object getHandle() {
        Object handle = XposedHelpers.newInstance(XposedHelpers.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader()));
        XposedHelpers.setIntField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.count);
        return handle;
    }
}
