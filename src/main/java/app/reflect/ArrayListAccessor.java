package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import java.util.ArrayList;

public final class ArrayListAccessor {
    public static int getCount(Object obj) {
        return ((ArrayList<?>) XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}))).size();
    }
}
