/*
 * Both public methods fetch the controller afresh for the selected account and then call one
 * instance method on it: a getter returning an int and a setter taking one.
 */
package app.bridge;

import app.hook.XposedReflect;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** The selected account's self-destruct period, in days, read and set on the host's contacts controller. */
public final class Invoker {

    private Invoker() {
    }

    private static Object controller() {
        // The static accessor takes the account index, so a change of selected account is picked
        // up on the next call.
        return XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), IndexedStore.selectedAccount());
    }

    public static int invokeInt() {
        return (Integer) XposedHelpers.callMethod(controller(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void invokeIndexed(int days) {
        // days is boxed for the reflective call, and any return value is dropped.
        XposedHelpers.callMethod(controller(), StringDecoder.decode(new byte[]{}, new byte[]{}), days);
    }
}
