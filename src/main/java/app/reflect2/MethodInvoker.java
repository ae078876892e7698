package app.reflect2;

import de.robv.android.xposed.XposedHelpers;

/** Calls methods and constructors and reads fields by name, over the class hierarchy. */
public final class MethodInvoker {

    private MethodInvoker() {
    }

    public static Class<?> findClass(ClassLoader classLoader, String className) {
        return XposedHelpers.findClass(className, classLoader);
    }

    public static Object callMethod(Object obj, String methodName, Object... args) {
        return XposedHelpers.callMethod(obj, methodName, args);
    }

    public static Object invoke(Object obj, String methodName, Object... args) {
        return XposedHelpers.callMethod(obj, methodName, args);
    }

    /** A new instance of the class, made by the constructor that takes these arguments. */
    public static Object invoke(Class<?> clazz, Object[] args) {
        return XposedHelpers.newInstance(clazz, args);
    }

    public static Object readField(Object obj, String fieldName) {
        return XposedHelpers.getObjectField(obj, fieldName);
    }

    public static Object getField(Object obj, String fieldName) {
        return readField(obj, fieldName);
    }

    public static Object getFieldValue(Object obj, String fieldName) {
        return readField(obj, fieldName);
    }
}
