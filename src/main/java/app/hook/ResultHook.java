/*
 * Subclasses supply computeResult. runBefore stores that value as the call's result, and a result
 * set before the method runs stops the original method from running.
 */
package app.hook;

/** A hook that answers the call itself: the host's method does not run, computeResult's value is returned. */
public abstract class ResultHook extends SafeHook {

    /** Answers null (or nothing, for a void method). */
    public static final ResultHook NULL_HOOK = wrapResult(null);

    public static ResultHook wrapResult(Object result) {
        return new ConstantResultHook(result);
    }

    @Override
    public final void runBefore(MethodHookParam param) throws Throwable {
        // If computeResult throws, no result is set. SafeHook then logs the error, and the host's
        // method runs normally.
        param.setResult(computeResult(param));
    }

    public abstract Object computeResult(MethodHookParam param) throws Throwable;
}
