/*
 * Shorthand for the framework's reflection helpers, resolving class names against the host's class
 * loader taken from BaseHookInit. This lets callers pass names instead of Class objects. Field
 * access, method calls and construction all go through XposedHelpers, which finds members by name
 * and throws when none fits. Some setters here take their arguments in a different order from the
 * framework, and each wrapper reorders them before delegating.
 */
package app.hook;

import android.view.View;
import android.widget.LinearLayout;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import xrg.base.BaseHookInit;

import java.lang.reflect.InvocationTargetException;

/** The framework's reflection helpers over the host's class loader, with the argument orders the code uses. */
public final class XposedReflect {

    private XposedReflect() {
    }

    public static final class ClickListeners {
        private ClickListeners() {
        }

        /** The click listener set on a view, or null. */
        public static View.OnClickListener getClickListener(Object view) {
            // The view keeps its listeners in a holder object, and that holder can be null. In
            // that case there is no listener to return.
            Object listenerInfo = XposedHelpers.getObjectField(view, "mListenerInfo");
            return listenerInfo == null ? null : (View.OnClickListener) XposedHelpers.getObjectField(listenerInfo, "mOnClickListener");
        }
    }

    public static Class<?> findClass(String className) {
        // Throws when the host lacks the class. loadClass is the variant that returns null
        // instead.
        return XposedHelpers.findClass(className, BaseHookInit.requireClassLoader());
    }

    /** The class if the host has it, else null. */
    public static Class<?> loadClass(String className) {
        return XposedHelpers.findClassIfExists(className, BaseHookInit.requireClassLoader());
    }

    public static Object callMethod(Object obj, String methodName, Object... args) {
        return XposedHelpers.callMethod(obj, methodName, args);
    }

    public static Object callStaticMethod(String className, String methodName, Object... args) {
        // The class is looked up by name in the host's loader on every call. Nothing is cached
        // here.
        return XposedHelpers.callStaticMethod(findClass(className), methodName, args);
    }

    public static Object newInstance(Class<?> clazz, Object... args) {
        return XposedHelpers.newInstance(clazz, args);
    }

    public static Object newInstanceByName(String className, Object... args) {
        return XposedHelpers.newInstance(findClass(className), args);
    }

    public static Object newInstanceWithLoader(String className, ClassLoader classLoader, Object... args) {
        // For classes that come from a loader other than the host's.
        return XposedHelpers.newInstance(XposedHelpers.findClass(className, classLoader), args);
    }

    /** Measures a host LinearLayout with LinearLayout's own onMeasure, for a hook that replaced the host's. */
    public static void measureLinear(Object layout, Object[] measureSpecs) throws Throwable {
        try {
            // Looks up LinearLayout's own onMeasure and runs its original body on the host view,
            // which skips the host subclass's override and any hooks on it. measureSpecs must hold
            // the width and height specs as two Integers.
            XposedBridge.invokeOriginalMethod(XposedHelpers.findMethodExact(LinearLayout.class, "onMeasure", int.class, int.class), layout, measureSpecs);
        } catch (InvocationTargetException e) {
            // Rethrows what onMeasure itself threw, rather than the reflection wrapper.
            throw e.getCause();
        }
    }

    public static Object getObjectField(Object obj, String fieldName) {
        return XposedHelpers.getObjectField(obj, fieldName);
    }

    /** The host object's outer object, under the field name it has in either of the host's builds. */
    public static Object getObjectFieldRetry(Object obj) {
        try {
            // First tries the field name used by one build. A NoSuchFieldError means the object
            // comes from the other build, so the second name is tried. If neither field exists,
            // the second lookup's error reaches the caller.
            return XposedHelpers.getObjectField(obj, decode.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldError e) {
            return XposedHelpers.getObjectField(obj, decode.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean getBooleanField(Object obj, String fieldName) {
        return XposedHelpers.getBooleanField(obj, fieldName);
    }

    public static int getIntField(Object obj, String fieldName) {
        return XposedHelpers.getIntField(obj, fieldName);
    }

    public static long getLongField(Object obj, String fieldName) {
        return XposedHelpers.getLongField(obj, fieldName);
    }

    /**
     * Here the value comes before the field name, unlike the framework's order, so callers must
     * follow this signature.
     */
    public static void setObjectField(Object obj, Object value, String fieldName) {
        XposedHelpers.setObjectField(obj, fieldName, value);
    }

    public static void setBooleanField(Object obj, String fieldName, boolean value) {
        XposedHelpers.setBooleanField(obj, fieldName, value);
    }

    /**
     * Here the value comes first, whereas the other setters in this class take it last.
     */
    public static void setIntField(int value, Object obj, String fieldName) {
        XposedHelpers.setIntField(obj, fieldName, value);
    }

    public static void setLongField(Object obj, String fieldName, long value) {
        XposedHelpers.setLongField(obj, fieldName, value);
    }
}
