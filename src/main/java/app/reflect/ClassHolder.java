package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import xrg.base.BaseHookInit;

public final class ClassHolder {
    public static final Class<?> holderClass = XposedHelpers.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());
}
