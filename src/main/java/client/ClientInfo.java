/*
 * Answers from the host's own account state, read fresh on each call and never cached.
 */
package client;

import de.robv.android.xposed.XposedHelpers;

import xrg.base.BaseHookInit;

/** What the host knows of its signed-in user. */
public final class ClientInfo {

    private ClientInfo() {
    }

    /** Whether the host's current user has the host's paid subscription. */
    public static boolean isPremium() {
        // The host class is found through the host's class loader, which BaseHookInit must already
        // hold.
        Class<?> configClass = XposedHelpers.findClass(decode.StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());
        // Reads the host's current account index from a static field and passes it to the host's
        // per-account getter. This makes the answer refer to whichever account is active at the
        // time of the call.
        int account = (Integer) XposedHelpers.getStaticObjectField(configClass, decode.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object config = XposedHelpers.callStaticMethod(configClass, decode.StringDecoder.decode(new byte[]{}, new byte[]{}), account);
        return (Boolean) XposedHelpers.callMethod(config, decode.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
