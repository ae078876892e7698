package app.hook;

import static org.junit.Assert.assertEquals;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;

import org.junit.Test;

import java.lang.reflect.Method;

public class SafeHookTest {
    public static String greet(String name) {
        return "hello " + name;
    }

    private static Object call(XC_MethodHook callback) throws Throwable {
        Method greet = SafeHookTest.class.getMethod("greet", String.class);
        XC_MethodHook.Unhook unhook = XposedBridge.hookMethod(greet, callback);
        try {
            return XposedBridge.callHooked(greet, null, "host");
        } finally {
            unhook.unhook();
        }
    }

    @Test
    public void aFailingCallbackNeverReachesTheHost() throws Throwable {
        assertEquals("hello host", call(new SafeHook() {
            @Override
            public void runBefore(MethodHookParam param) {
                throw new IllegalStateException("before");
            }

            @Override
            public void runAfter(MethodHookParam param) {
                throw new IllegalStateException("after");
            }
        }));
        // a replacement that fails leaves the host's method to answer
        assertEquals("hello host", call(new ResultHook() {
            @Override
            public Object computeResult(MethodHookParam param) {
                throw new IllegalStateException("result");
            }
        }));
    }

    @Test
    public void aResultHookAnswersInsteadOfTheHost() throws Throwable {
        assertEquals("module", call(ResultHook.wrapResult("module")));
        assertEquals(null, call(ResultHook.NULL_HOOK));
    }
}
