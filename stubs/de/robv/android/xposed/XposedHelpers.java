/*
 * Stand-in for the Xposed framework's XposedHelpers, which no registry serves: finds classes
 * through the given loader, methods and constructors by name and parameter types (classes or
 * class names), hooks them through XposedBridge, and reads, writes and calls members by name.
 * A missing target throws as the framework does. Built for the tests and the start only.
 */
package de.robv.android.xposed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public final class XposedHelpers {
    private XposedHelpers() {
    }

    public static final class ClassNotFoundError extends Error {
        public ClassNotFoundError(String detailMessage, Throwable cause) {
            super(detailMessage, cause);
        }
    }

    public static final class InvocationTargetError extends Error {
        public InvocationTargetError(Throwable cause) {
            super(cause);
        }
    }

    public static Class<?> findClass(String className, ClassLoader classLoader) {
        // A null loader falls back to this class's own loader here, whereas the framework uses
        // XposedBridge.BOOTCLASSLOADER.
        if (classLoader == null) {
            classLoader = XposedHelpers.class.getClassLoader();
        }
        try {
            switch (className) {
                case "boolean": return boolean.class;
                case "byte": return byte.class;
                case "char": return char.class;
                case "short": return short.class;
                case "int": return int.class;
                case "long": return long.class;
                case "float": return float.class;
                case "double": return double.class;
                case "void": return void.class;
                default:
                    if (className.endsWith("[]")) {
                        Class<?> component = findClass(className.substring(0, className.length() - 2), classLoader);
                        return java.lang.reflect.Array.newInstance(component, 0).getClass();
                    }
                    return Class.forName(className, false, classLoader);
            }
        } catch (ClassNotFoundException | LinkageError e) {
            throw new ClassNotFoundError(className, e);
        }
    }

    public static Class<?> findClassIfExists(String className, ClassLoader classLoader) {
        try {
            return findClass(className, classLoader);
        } catch (ClassNotFoundError e) {
            return null;
        }
    }

    /**
     * Private here, though the framework's XposedHelpers offers findField publicly.
     */
    private static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldError(clazz.getName() + '#' + fieldName);
    }

    private static Class<?>[] parameterTypes(ClassLoader classLoader, Object[] types) {
        Class<?>[] result = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) {
            Object type = types[i];
            if (type instanceof Class) {
                result[i] = (Class<?>) type;
            } else if (type instanceof String) {
                result[i] = findClass((String) type, classLoader);
            } else {
                throw new ClassNotFoundError("parameter type must be a Class or a class name: " + type, null);
            }
        }
        return result;
    }

    public static Method findMethodExact(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        try {
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(clazz.getName() + '#' + methodName + Arrays.toString(parameterTypes) + "#exact");
        }
    }

    public static XC_MethodHook.Unhook findAndHookMethod(Class<?> clazz, String methodName, Object... parameterTypesAndCallback) {
        XC_MethodHook callback = callbackOf(parameterTypesAndCallback);
        Object[] types = Arrays.copyOf(parameterTypesAndCallback, parameterTypesAndCallback.length - 1);
        Method method = findMethodExact(clazz, methodName, parameterTypes(clazz.getClassLoader(), types));
        return XposedBridge.hookMethod(method, callback);
    }

    public static XC_MethodHook.Unhook findAndHookMethod(String className, ClassLoader classLoader, String methodName, Object... parameterTypesAndCallback) {
        XC_MethodHook callback = callbackOf(parameterTypesAndCallback);
        Object[] types = Arrays.copyOf(parameterTypesAndCallback, parameterTypesAndCallback.length - 1);
        Class<?> clazz = findClass(className, classLoader);
        return XposedBridge.hookMethod(findMethodExact(clazz, methodName, parameterTypes(classLoader, types)), callback);
    }

    private static Constructor<?> findConstructorExact(Class<?> clazz, Class<?>... parameterTypes) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor;
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(clazz.getName() + Arrays.toString(parameterTypes) + "#exact");
        }
    }

    public static XC_MethodHook.Unhook findAndHookConstructor(String className, ClassLoader classLoader, Object... parameterTypesAndCallback) {
        XC_MethodHook callback = callbackOf(parameterTypesAndCallback);
        Class<?> clazz = findClass(className, classLoader);
        Object[] types = Arrays.copyOf(parameterTypesAndCallback, parameterTypesAndCallback.length - 1);
        return XposedBridge.hookMethod(findConstructorExact(clazz, parameterTypes(classLoader, types)), callback);
    }

    private static XC_MethodHook callbackOf(Object[] parameterTypesAndCallback) {
        if (parameterTypesAndCallback.length == 0
                || !(parameterTypesAndCallback[parameterTypesAndCallback.length - 1] instanceof XC_MethodHook)) {
            throw new IllegalArgumentException("no callback defined");
        }
        return (XC_MethodHook) parameterTypesAndCallback[parameterTypesAndCallback.length - 1];
    }

    /**
     * Returns the first declared method whose parameters accept the arguments, searching from
     * clazz up through its superclasses. A primitive is never widened, so an Integer argument does
     * not fit a long parameter. The framework instead picks the most specific match and allows
     * such widening after unboxing.
     */
    private static Method findMethodBestMatch(Class<?> clazz, String methodName, Object[] args) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), args)) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        throw new NoSuchMethodError(clazz.getName() + '#' + methodName + " for " + args.length + " arguments");
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i].isPrimitive() ? boxed(types[i]) : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> boxed(Class<?> primitive) {
        return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(primitive, 1), 0).getClass();
    }

    private static Object invoke(Method method, Object receiver, Object[] args) {
        try {
            return method.invoke(receiver, args);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        } catch (InvocationTargetException e) {
            throw new InvocationTargetError(e.getCause());
        }
    }

    public static Object callMethod(Object obj, String methodName, Object... args) {
        return invoke(findMethodBestMatch(obj.getClass(), methodName, args), obj, args);
    }

    public static Object callStaticMethod(Class<?> clazz, String methodName, Object... args) {
        Method method = findMethodBestMatch(clazz, methodName, args);
        if (!Modifier.isStatic(method.getModifiers())) {
            throw new NoSuchMethodError(clazz.getName() + '#' + methodName + " is not static");
        }
        return invoke(method, null, args);
    }

    /**
     * Takes the first declared constructor that accepts the arguments, with the same matching
     * rules as findMethodBestMatch, not the most specific one as the framework does.
     */
    public static Object newInstance(Class<?> clazz, Object... args) {
        for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
            if (accepts(constructor.getParameterTypes(), args)) {
                try {
                    constructor.setAccessible(true);
                    return constructor.newInstance(args);
                } catch (InvocationTargetException e) {
                    throw new InvocationTargetError(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new InstantiationError(e.getMessage());
                }
            }
        }
        throw new NoSuchMethodError(clazz.getName() + "#<init> for " + args.length + " arguments");
    }

    private static Object get(Field field, Object obj) {
        try {
            return field.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    private static void set(Field field, Object obj, Object value) {
        try {
            field.set(obj, value);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    public static Object getObjectField(Object obj, String fieldName) {
        return get(findField(obj.getClass(), fieldName), obj);
    }

    public static void setObjectField(Object obj, String fieldName, Object value) {
        set(findField(obj.getClass(), fieldName), obj, value);
    }

    /**
     * Casts the boxed field value, so a byte, short or char field throws ClassCastException here,
     * whereas the framework reads with Field.getInt, which widens them.
     */
    public static int getIntField(Object obj, String fieldName) {
        return (Integer) getObjectField(obj, fieldName);
    }

    public static void setIntField(Object obj, String fieldName, int value) {
        setObjectField(obj, fieldName, value);
    }

    /**
     * The same cast makes an int field fail here, unlike the framework's Field.getLong.
     */
    public static long getLongField(Object obj, String fieldName) {
        return (Long) getObjectField(obj, fieldName);
    }

    public static void setLongField(Object obj, String fieldName, long value) {
        setObjectField(obj, fieldName, value);
    }

    public static boolean getBooleanField(Object obj, String fieldName) {
        return (Boolean) getObjectField(obj, fieldName);
    }

    public static void setBooleanField(Object obj, String fieldName, boolean value) {
        setObjectField(obj, fieldName, value);
    }

    public static Object getStaticObjectField(Class<?> clazz, String fieldName) {
        return get(findField(clazz, fieldName), null);
    }

    public static void setStaticObjectField(Class<?> clazz, String fieldName, Object value) {
        set(findField(clazz, fieldName), null, value);
    }
}
