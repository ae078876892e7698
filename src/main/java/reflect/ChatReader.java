/*
 * Reads a long id and an object from a host object's fields, each found by a name from decode.
 */
package reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ChatReader {
    public static long getChat(Object obj) {
        // Reads a long field; getLongField also accepts a smaller integer field and widens it.
        return XposedHelpers.getLongField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Object getTopic(Object obj) {
        // The field's object is returned untyped; null passes through.
        return XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
