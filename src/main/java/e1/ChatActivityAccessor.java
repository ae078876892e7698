/*
 * Reads a chat screen's ids, its message list and another object from host fields by reflection.
 * Each field name comes from decode and is looked up on every call.
 */
package e1;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import java.util.ArrayList;

public final class ChatActivityAccessor {
    public static long getDialogId(Object obj) {
        return XposedHelpers.getLongField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static long getMessageId(Object obj) {
        return XposedHelpers.getLongField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static ArrayList<Object> getMessageList(Object obj) {
        // The cast is unchecked. Elements are typed Object, and a field holding another type fails
        // only where it is used.
        return (ArrayList<Object>) XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Object getSecondaryObject(Object obj) {
        // Returns whatever the field holds, including null, without checking its type.
        return XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
