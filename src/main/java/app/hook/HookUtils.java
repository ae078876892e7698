/*
 * Thin wrappers over the Xposed bridge. They hook every overload or every constructor of a class
 * and return the unhook handles as an array, call a hooked method's original body, and write to
 * the framework log.
 */
package app.hook;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

/** Hooks every member of a name at once, calls a hooked method's original, and logs. */
public final class HookUtils {
    /**
     * Shared empty array passed to toArray so that toArray builds a correctly typed array of the
     * right size. The array itself is never written to.
     */
    private static final XC_MethodHook.Unhook[] NONE = new XC_MethodHook.Unhook[0];

    private HookUtils() {
    }

    public static XC_MethodHook.Unhook[] hookAllMethods(Class<?> hookClass, String methodName, XC_MethodHook callback) {
        // Every overload with this name gets the same callback. The returned array holds one
        // handle per hooked member and is empty when nothing matched.
        return XposedBridge.hookAllMethods(hookClass, methodName, callback).toArray(NONE);
    }

    public static XC_MethodHook.Unhook[] hookAllMethodsByName(String className, ClassLoader classLoader, String methodName, XC_MethodHook callback) {
        // findClass throws when the class loader lacks the class, so in that case nothing is
        // hooked.
        return hookAllMethods(XposedHelpers.findClass(className, classLoader), methodName, callback);
    }

    public static XC_MethodHook.Unhook[] hookAllConstructors(String className, ClassLoader classLoader, XC_MethodHook callback) {
        return XposedBridge.hookAllConstructors(XposedHelpers.findClass(className, classLoader), callback).toArray(NONE);
    }

    /** Runs the hooked method itself, without its callbacks, with the call's (maybe changed) arguments. */
    public static Object invokeOriginal(XC_MethodHook.MethodHookParam param) throws Throwable {
        try {
            return XposedBridge.invokeOriginalMethod(param.method, param.thisObject, param.args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Unwraps the reflection wrapper, so the caller sees the exception that the original
            // method itself threw, just as if it had called the method directly.
            throw e.getCause();
        }
    }

    public static void logMessage(String message) {
        XposedBridge.log(message);
    }

    public static void logError(String message, Throwable t) {
        // The message and then the throwable with its stack trace, written as two separate log
        // entries.
        XposedBridge.log(message);
        XposedBridge.log(t);
    }

    public static void logThrowable(Throwable t) {
        XposedBridge.log(t);
    }
}
