/*
 * Checks that a hook made from a screen's HostHook answers only for calls whose receiver is the
 * screen's own fragment, and that destroying the screen ends that answer. The host package is set
 * first, the lifecycle is driven by hand, and each method call goes through
 * XposedBridge.callHooked so the hooked path runs. Results are compared before and after
 * onHostDestroy.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xrg.base.BaseHookInit;

@RunWith(RobolectricTestRunner.class)
public class HookableLifecycleHostTest {
    /**
     * Its title() returns "host", so the original result can always be told apart from the hook's
     * "screen".
     */
    public static class HostFragment {
        public String title() {
            return "host";
        }
    }

    @Test
    public void hostCallsOfItsOwnFragmentReachTheScreenUntilItIsDestroyed() throws Throwable {
        BaseHookInit.setPackage("host", getClass().getClassLoader());
        HookableLifecycleHost screen = new HookableLifecycleHost(null) {
            @Override
            public View createView(Context context) {
                return null;
            }
        };
        HostFragment own = new HostFragment();
        HostFragment other = new HostFragment();
        // The hook is expected to answer only when the receiver is this instance; calls on `other`
        // keep the original result.
        screen.fragment = own;
        screen.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        Method title = HostFragment.class.getMethod("title");
        screen.hooks.add(XposedHelpers.findAndHookMethod(HostFragment.class, "title", screen.new HostHook() {
            @Override
            public Object handle(XC_MethodHook.MethodHookParam param) {
                return "screen";
            }
        }));

        assertEquals("screen", XposedBridge.callHooked(title, own));
        assertEquals("host", XposedBridge.callHooked(title, other));

        screen.onHostResume();
        assertEquals(Lifecycle.State.RESUMED, screen.getLifecycle().getCurrentState());
        // After destroy, the same call on `own` gives "host" again, so the screen's hook no longer
        // answers for its fragment.
        screen.onHostDestroy();
        assertEquals(Lifecycle.State.DESTROYED, screen.getLifecycle().getCurrentState());
        assertEquals("host", XposedBridge.callHooked(title, own));
    }
}
