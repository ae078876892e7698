/*
 * Checks two hook helpers. A SafeHook whose callbacks throw must not let the exception out of
 * beforeHookedMethod or afterHookedMethod. A hook from ResultHook.wrapResult must make the hooked
 * method return the given value in place of its own.
 */
package app.hook;

import static org.junit.Assert.assertEquals;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;

import org.junit.Test;

import java.lang.reflect.Method;

public class SafeHookTest {
    /**
     * Public and static, so getMethod can find it and callHooked can run it with a null receiver.
     */
    public static String greet(String name) {
        return "hello " + name;
    }

    @Test
    public void aFailingCallbackThrowsNothingAtTheHost() {
        SafeHook failing = new SafeHook() {
            @Override
            public void runBefore(MethodHookParam param) {
                throw new IllegalStateException("before");
            }

            @Override
            public void runAfter(MethodHookParam param) {
                throw new IllegalStateException("after");
            }
        };
        // called as the framework calls it (the framework would catch it too, so this is asked of SafeHook itself)
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        // The test passes only if both calls return normally; any exception that escapes fails it.
        failing.beforeHookedMethod(param);
        failing.afterHookedMethod(param);
    }

    @Test
    public void aResultHookAnswersInsteadOfTheHost() throws Throwable {
        Method greet = SafeHookTest.class.getMethod("greet", String.class);
        // Without the hook, greet("host") returns "hello host"; with it, the answer must be
        // "module".
        XC_MethodHook.Unhook unhook = XposedBridge.hookMethod(greet, ResultHook.wrapResult("module"));
        try {
            assertEquals("module", XposedBridge.callHooked(greet, null, "host"));
        } finally {
            // Unhooking in finally removes the hook even when the assertion fails, so it cannot
            // change other tests that call greet.
            unhook.unhook();
        }
    }
}
