/*
 * Reflective reads on a host message object. Two instance methods are unboxed to int and boolean,
 * four boolean fields are read directly, and one object field is read as is. Two further reads go
 * through an object field to a field of the object it holds. No state is kept, and each call looks
 * its member up by the name from StringDecoder.decode.
 */
package app.bridge;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** Reads of a host message object: its id, direction, flags and the objects it points to. */
public final class MessageObjectAccessor {

    private MessageObjectAccessor() {
    }

    public static int readId(Object message) {
        // callMethod returns Object, so the result is unboxed. The host method must return a
        // non-null Integer.
        return (Integer) XposedHelpers.callMethod(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean readIsOut(Object message) {
        return (Boolean) XposedHelpers.callMethod(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean readBooleanProperty(Object message) {
        // getBooleanField reads the primitive directly, so unlike readIsOut there is no unboxing
        // and no null case.
        return XposedHelpers.getBooleanField(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean readBooleanState(Object message) {
        return XposedHelpers.getBooleanField(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean readBooleanOption(Object message) {
        return XposedHelpers.getBooleanField(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean readBooleanOption2(Object message) {
        return XposedHelpers.getBooleanField(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The object that the message keeps in one of its fields. */
    public static Object readInnerObject(Object message) {
        return XposedHelpers.getObjectField(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** A number read from the object that the message's raw form points to. */
    public static int readIntViaLookup(Object message) {
        // Two steps: the inner object is read first, then its int field. If the inner field is
        // null, the second read fails inside XposedHelpers.
        return XposedHelpers.getIntField(XposedHelpers.getObjectField(message, StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** An object read from the object that the message's raw form points to. */
    public static Object readObjectViaLookup(Object message) {
        // Same two-step path as readIntViaLookup, but it returns the inner object's field uncast.
        return XposedHelpers.getObjectField(XposedHelpers.getObjectField(message, StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
