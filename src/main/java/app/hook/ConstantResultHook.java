/*
 * Returns the value given at construction for every hooked call, whatever the call's arguments and
 * target.
 */
package app.hook;

/** A hook that answers every call with one fixed value. */
public class ConstantResultHook extends ResultHook {
    private final Object result;

    public ConstantResultHook(Object result) {
        this.result = result;
    }

    @Override
    public final Object computeResult(MethodHookParam param) {
        return result;
    }
}
