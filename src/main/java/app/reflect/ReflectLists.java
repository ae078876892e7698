package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import java.util.ArrayList;

public final class ReflectLists {
    public static ArrayList<Object> asArrayList(Object obj) {
        return (ArrayList<Object>) XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
