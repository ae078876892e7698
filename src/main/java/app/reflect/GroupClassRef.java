package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import xrg.base.BaseHookInit;

public final class GroupClassRef {
    public static final Class<?> targetClass = XposedHelpers.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());
}
