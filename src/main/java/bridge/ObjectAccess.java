/*
 * Reads single values from host objects by decoded member names. Each method either calls a
 * no-argument method or reads a field. XposedHelpers.callMethod finds the method by name and
 * argument types, searching superclasses. A host method that throws reaches the caller wrapped in
 * XposedHelpers.InvocationTargetError.
 */
package bridge;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ObjectAccess {
    /**
     * The (Boolean) cast unboxes, so a host method returning null would throw NullPointerException
     * here; the same holds for every boxed read below.
     */
    public static boolean readBooleanCheck(Object obj) {
        return (Boolean) XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean readBooleanField(Object obj) {
        // Reads the field itself rather than a getter; XposedHelpers throws NoSuchFieldError if
        // neither the class nor any superclass declares it.
        return XposedHelpers.getBooleanField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean readBooleanLookup(Object obj) {
        return (Boolean) XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean readBooleanMarker(Object obj) {
        return (Boolean) XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean readBooleanOption2(Object obj) {
        return (Boolean) XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean readBooleanSetting(Object obj) {
        return (Boolean) XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean readBooleanToggle(Object obj) {
        return (Boolean) XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean readBooleanViaLookup(Object obj) {
        return (Boolean) XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean readFlagOrFallback(Object obj) {
        return (Boolean) XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int readIntField(Object obj) {
        // getIntField reads a primitive int field directly, with no boxing.
        return XposedHelpers.getIntField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int readIntProperty(Object obj) {
        // The method's boxed Integer is unboxed, unlike readIntField, which reads a field.
        return (Integer) XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String readNestedString(Object obj) {
        // The cast throws ClassCastException if the field holds something other than a String; a
        // null field returns null.
        return (String) XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Object readObjectField(Object obj) {
        // Returns the field's reference as it is, with no cast and no copy.
        return XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
