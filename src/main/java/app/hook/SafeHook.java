/*
 * Wraps the framework's before and after callbacks, so subclasses override runBefore and runAfter
 * instead. Both framework callbacks are final here, so every subclass gets the catch-and-log
 * behavior. Both run methods default to doing nothing, so a subclass only overrides the side it
 * needs.
 */
package app.hook;

import de.robv.android.xposed.XC_MethodHook;

/**
 * A hook callback that never lets an exception reach the host: whatever runBefore or runAfter
 * throws is logged, and the host's call goes on as if the callback had not run.
 */
public abstract class SafeHook extends XC_MethodHook {

    public SafeHook() {
        super();
    }

    public SafeHook(int priority) {
        // The priority is passed through to the framework, which uses it to order the callbacks on
        // one hooked method.
        super(priority);
    }

    @Override
    protected final void beforeHookedMethod(MethodHookParam param) {
        try {
            runBefore(param);
        } catch (Throwable t) {
            HookUtils.logThrowable(t);
        }
    }

    @Override
    protected final void afterHookedMethod(MethodHookParam param) {
        try {
            runAfter(param);
        } catch (Throwable t) {
            HookUtils.logThrowable(t);
        }
    }

    public void runBefore(MethodHookParam param) throws Throwable {
    }

    public void runAfter(MethodHookParam param) throws Throwable {
    }
}
