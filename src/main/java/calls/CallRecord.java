/*
 * Looks up the host's active call through a decoded static method and reads two numbers from it.
 * The call object from getCurrent is the argument for the other two methods.
 */
package calls;

import app.hook.XposedReflect;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** The host's call in progress: the call itself and the numbers that tell which call it is. */
public final class CallRecord {

    private CallRecord() {
    }

    /** The call in progress, or null. */
    public static Object getCurrent() {
        // Both the class name and the static method name are decoded at call time, and the result
        // may be null when no call is active.
        return XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The id of the user the call is with. */
    public static long getUserId(Object call) {
        // Unboxes the host's Long, so the value must come from a non-null call object.
        return (Long) XposedHelpers.callMethod(call, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The number that the host's call arguments carry for this call. */
    public static int getCallId(Object call) {
        // Unboxes the host's Integer the same way.
        return (Integer) XposedHelpers.callMethod(call, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
