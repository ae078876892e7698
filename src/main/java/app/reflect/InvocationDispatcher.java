package app.reflect;

import app.bridge.IndexedStore;
import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

/**
 * Sends requests through the host's connection of an account; the answer comes back to the
 * RequestCallback. Each send returns the host's request token.
 */
public final class InvocationDispatcher {
    public static Object connectionsOf(int account) {
        return XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), account);
    }

    public static int sendRequest(Object request, Object callback) {
        return (Integer) XposedHelpers.callMethod(connectionsOf(IndexedStore.selectedAccount()), StringDecoder.decode(new byte[]{}, new byte[]{}), request, callback);
    }

    public static int sendRequest(SetAccountTtlRequest request, RequestCallback callback) {
        return sendRequest(request.getHandle(), callback.target);
    }

    public static int sendRequest(ParticipantsRequest request, RequestCallback callback) {
        return sendRequest(request.getHandle(), callback.target);
    }
}
