/*
 * Base of every switchable hook feature. enable runs installHooks, and the subclass hands each
 * installed hook to addUnhook or addUnhooks. The feature keeps those handles so that disable, or a
 * failed install, can take them all off. Static lists track which features are enabled, for
 * activity-resume dispatch, and which have failed, for the crash report. Failures flow to the log,
 * to the events subject, and to AbnormalStore once it is loaded. All lists are plain ArrayLists
 * with no locking.
 */
package feature;

import app.hook.HookUtils;
import app.storage.AbnormalStore;

import de.robv.android.xposed.XC_MethodHook;

import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One switchable hook feature: enable installs its hooks, disable takes them off again. A failed
 * install takes off what it had installed, is logged, is handed on through events (kept for
 * subscribers that come later, such as the init-error notification) and is recorded for the
 * crash report (AbnormalStore, under the feature's name).
 */
public abstract class HookFeature {

    /** The Throwables that installs raise. */
    public static final ReplaySubject<Throwable> events = ReplaySubject.create();

    private static final ArrayList<HookFeature> enabledFeatures = new ArrayList<>();
    /**
     * A feature appears here at most once, however many times its install fails.
     */
    private static final ArrayList<HookFeature> failedFeatures = new ArrayList<>();

    /**
     * Grows with each failed attempt; a feature that fails twice holds both Throwables.
     */
    private final ArrayList<Throwable> failures = new ArrayList<>();

    private final ArrayList<XC_MethodHook.Unhook> unhooks = new ArrayList<>();
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void enable() {
        // A second enable on an enabled feature does nothing, so hooks are never installed twice.
        if (enabled) {
            return;
        }
        try {
            installHooks();
        } catch (Throwable t) {
            // Takes off the hooks installed before the throw, so a half-installed feature leaves
            // no hooks behind. The feature stays disabled, and enable may be tried again.
            unhookAll();
            HookUtils.logError(getClass().getName(), t);
            failures.add(t);
            if (!failedFeatures.contains(this)) {
                failedFeatures.add(this);
            }
            events.onNext(t);
            // Writes the new failure at once if the crash report is already loaded. Otherwise it
            // only returns, and the failure waits in failedFeatures.
            recordFailures();
            return;
        }
        enabled = true;
        enabledFeatures.add(this);
    }

    public void disable() {
        if (!enabled) {
            return;
        }
        // The flag and list are cleared before onDisable, so an override that throws still leaves
        // the feature counted as disabled.
        enabled = false;
        enabledFeatures.remove(this);
        onDisable();
    }

    /** Installs the feature's hooks, keeping each through addUnhook or addUnhooks. */
    public abstract void installHooks();

    /** Takes the feature's hooks off; features that keep more state clear it after this. */
    public void onDisable() {
        // An override must call this, or the installed hooks stay active after disable.
        unhookAll();
    }

    /** Called on each enabled feature when a host activity comes to the front. */
    public void onActivityResumed() {
    }

    /** The feature's own layout or text resource, where it has one. */
    public int getLayoutId() {
        return 0;
    }

    public static void dispatchActivityResumed() {
        // Works on a copy, so a feature may enable or disable features inside onActivityResumed
        // without a ConcurrentModificationException.
        for (HookFeature feature : new ArrayList<>(enabledFeatures)) {
            feature.onActivityResumed();
        }
    }

    public void addUnhook(XC_MethodHook.Unhook unhook) {
        unhooks.add(unhook);
    }

    public void addUnhooks(XC_MethodHook.Unhook[] hooks) {
        // Keeps the array's order; unhookAll later takes them off in the same order.
        Collections.addAll(unhooks, hooks);
    }

    /** Records every failed install in the crash report; until the report is loaded, its loader calls this. */
    public static void recordFailures() {
        if (AbnormalStore.abnormal == null) {
            return;
        }
        // Each call goes over every failed feature, not only the newest, so the report receives
        // all failures recorded so far.
        for (HookFeature feature : failedFeatures) {
            AbnormalStore.recordExceptions(feature.failures, feature.getClass().getSimpleName());
        }
        AbnormalStore.saveAbnormalBean(null);
    }

    private void unhookAll() {
        for (XC_MethodHook.Unhook unhook : unhooks) {
            unhook.unhook();
        }
        // Clearing after unhooking makes a second unhookAll do nothing.
        unhooks.clear();
    }
}
