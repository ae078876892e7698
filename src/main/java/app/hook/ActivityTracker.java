/*
 * Records the host activity that resumed most recently, and on each resume lets the enabled
 * features react through HookFeature.dispatchActivityResumed. The activity is held as a weak
 * reference, so an activity that has closed can still be collected. INSTANCE must be registered as
 * the application's lifecycle callbacks before current is ever set, so getActivity returns null
 * until then.
 */
package app.hook;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import feature.HookFeature;

import java.lang.ref.WeakReference;

/** Keeps the host's activity that is in front, and tells the enabled features when one comes to the front. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker INSTANCE = new ActivityTracker();
    /**
     * Static, so every caller shares it. It starts as an empty reference, so getActivity gives
     * null before the first resume.
     */
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityTracker() {
    }

    public static Activity getActivity() {
        return current.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The reference is replaced before the dispatch, so a feature that calls getActivity while
        // reacting already sees this activity.
        current = new WeakReference<>(activity);
        HookFeature.dispatchActivityResumed();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is still the tracked one. If another activity
        // has already resumed, that activity stays tracked.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
