/*
 * Four static host calls, each passing its one argument straight through and casting the result to
 * the type the caller wants. Boolean and Integer results are unboxed, so a null return throws,
 * while a String result is returned as the host gave it.
 */
package app.bridge;

import app.hook.XposedReflect;

import decode.StringDecoder;

/** Calls of the host's static helpers on one of its chats or users. */
public final class ReflectCalls {

    private ReflectCalls() {
    }

    public static boolean invokeBooleanSingle(Object value) {
        return (Boolean) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean invokeCheck(Object chat) {
        return (Boolean) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), chat);
    }

    public static int invokeInt(Object value) {
        return (Integer) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String invokeString(Object chat) {
        return (String) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), chat);
    }
}
