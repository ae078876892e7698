package app.reflect;

import app.bridge.IndexedStore;
import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

/**
 * Sends requests through the host's connection of an account; the answer comes back to the
 * HookTarget. Each send returns the host's request token.
 */
public final class InvocationDispatcher {
    public static Object findMethod(int account) {
        return XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), account);
    }

    public static int compareObjects(Object request, Object callback) {
        return (Integer) XposedHelpers.callMethod(findMethod(IndexedStore.selectedAccount()), StringDecoder.decode(new byte[]{}, new byte[]{}), request, callback);
    }

    public static int compareHandles(ObjectHolder request, HookTarget callback) {
        return compareObjects(request.getHandle(), callback.target);
    }

    public static int compareHandles(MultiFieldHolder request, HookTarget callback) {
        return compareObjects(request.getHandle(), callback.target);
    }
}
