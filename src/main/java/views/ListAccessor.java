package views;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import java.util.ArrayList;

import xrg.base.BaseHookInit;

public final class ListAccessor {
    public static final class TypeHolder {
        public static final Class<?> clz = XposedHelpers.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());
    }

    public static ArrayList<?> getList(Object obj) {
        return (ArrayList<?>) XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
