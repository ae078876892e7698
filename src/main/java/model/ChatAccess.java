/*
 * Reads a host chat object's title from a String field named by decode.
 */
package model;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** The title of a host chat. */
public final class ChatAccess {

    private ChatAccess() {
    }

    public static String getString(Object chat) {
        // Null passes through the cast; a non-String field value throws ClassCastException.
        return (String) XposedHelpers.getObjectField(chat, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
