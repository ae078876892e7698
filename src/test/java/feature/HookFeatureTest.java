/*
 * Checks that HookFeature's enable and disable install and remove hooks, using
 * XposedBridge.hookedMembers() to see which members carry callbacks. The nested Feature hooks the
 * static target(), and when alsoMissing is set it then asks for a method named missing, which
 * findAndHookMethod cannot find and answers with NoSuchMethodError. The second test expects that
 * failure to leave the feature disabled, to take off the target hook installed just before it, and
 * to be published on HookFeature.events.
 */
package feature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.hook.SafeHook;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HookFeatureTest {
    public static int target() {
        return 1;
    }

    /** Hooks target(), then, if told, a method that does not exist. */
    static final class Feature extends HookFeature {
        boolean alsoMissing;

        @Override
        public void installHooks() {
            // The SafeHook bodies are empty because only whether target is hooked is checked.
            addUnhook(XposedHelpers.findAndHookMethod(HookFeatureTest.class, "target", new SafeHook() {
            }));
            if (alsoMissing) {
                addUnhook(XposedHelpers.findAndHookMethod(HookFeatureTest.class, "missing", new SafeHook() {
                }));
            }
        }
    }

    @Test
    public void enableInstallsAndDisableTakesTheHooksOff() throws Exception {
        Method target = HookFeatureTest.class.getMethod("target");
        Feature feature = new Feature();
        feature.enable();
        assertTrue(feature.isEnabled());
        assertTrue(XposedBridge.hookedMembers().contains(target));
        feature.disable();
        assertFalse(feature.isEnabled());
        assertFalse(XposedBridge.hookedMembers().contains(target));
    }

    @Test
    public void aFailedInstallTakesOffWhatItInstalledAndIsHandedOn() throws Exception {
        List<Throwable> events = new ArrayList<>();
        // Collects every Throwable HookFeature.events publishes while this test runs.
        HookFeature.events.subscribe(events::add);
        Feature feature = new Feature();
        feature.alsoMissing = true;
        feature.enable();
        assertFalse(feature.isEnabled());
        assertFalse(XposedBridge.hookedMembers().contains(HookFeatureTest.class.getMethod("target")));
        assertTrue(events.get(events.size() - 1) instanceof NoSuchMethodError);
    }
}
