/*
 * Two host classes are resolved once at class initialization. Three reflective reads on a host
 * object follow: a Boolean method result, an object field and a String field.
 */
package app.bridge;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ObjectAccess {
    /**
     * Both constants are resolved in the static initializer, so a failed lookup shows up when
     * ObjectAccess is first touched.
     */
    public static final Class<?> targetClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final Class<?> targetClassValue = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static boolean readBooleanAccessor(Object obj) {
        return (Boolean) XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Object readNestedObject(Object obj) {
        return XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String readStringField(Object obj) {
        // The cast fails with ClassCastException if the field holds another type. A null passes
        // through.
        return (String) XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
