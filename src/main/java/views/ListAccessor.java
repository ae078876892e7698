/*
 * Gives access to a host class and to a host list field. The class sits in TypeHolder, so its
 * lookup waits until TypeHolder is first used, while getList reads the field by reflection on each
 * call.
 */
package views;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import java.util.ArrayList;

public final class ListAccessor {
    public static final class TypeHolder {
        public static final Class<?> clz = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static ArrayList<?> getList(Object obj) {
        // The cast checks only for ArrayList, not the element type: any other List in the field
        // throws ClassCastException.
        return (ArrayList<?>) XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
