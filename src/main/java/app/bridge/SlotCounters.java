/*
 * Reads three static notification ids from the host's notification center class. It posts
 * notifications through either a per-account center instance or the global one. The class is
 * resolved again on each call.
 */
package app.bridge;

import app.hook.XposedReflect;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** The host's notification center: the ids of its notifications, and posting them. */
public final class SlotCounters {

    private SlotCounters() {
    }

    private static Class<?> centerClass() {
        return XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int countB() {
        // Each count method reads a boxed static Integer and unboxes it.
        return (Integer) XposedHelpers.getStaticObjectField(centerClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int countC() {
        return (Integer) XposedHelpers.getStaticObjectField(centerClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int countF() {
        return (Integer) XposedHelpers.getStaticObjectField(centerClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Posts the notification id with args on the center of the account. */
    public static void writeArrayAt(int account, Object[] args, int id) {
        // First a static accessor gives the center for the account, then the post method receives
        // id and args. args goes in as one Object[] parameter, not spread.
        XposedHelpers.callMethod(XposedHelpers.callStaticMethod(centerClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), account), StringDecoder.decode(new byte[]{}, new byte[]{}), id, args);
    }

    /** Posts the notification id with args on the global center. */
    public static void writeVarargs(int id, Object... args) {
        // Same as writeArrayAt, but the instance comes from a static accessor with no account
        // argument. The varargs array is passed on whole.
        XposedHelpers.callMethod(XposedHelpers.callStaticMethod(centerClass(), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}), id, args);
    }
}
