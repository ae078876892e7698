/*
 * Four static host calls on a user object, each passing the user through and casting the result to
 * boolean, String or int. Primitive results are unboxed, so a null from the host throws, while
 * String results pass through as returned.
 */
package app.bridge;

import app.hook.XposedReflect;

import decode.StringDecoder;

/** The host's static helpers on a user: whether it is deleted, its name, its username, its color. */
public final class ValueCasts {

    private ValueCasts() {
    }

    public static boolean asFlag(Object user) {
        return (Boolean) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), user);
    }

    public static String asString(Object user) {
        return (String) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), user);
    }

    public static String toText(Object user) {
        return (String) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), user);
    }

    public static int toInt(Object user) {
        return (Integer) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), user);
    }
}
