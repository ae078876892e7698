/*
 * Calls two decoded methods on a host chat object: one with no arguments, one with a user and a
 * chat.
 */
package chat;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ParamTypes {
    public static void refreshChat(Object obj) {
        XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void updateChatObject(Object obj, Object user, Object chat) {
        // The user and chat are passed in that order and matched by their runtime types.
        XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), user, chat);
    }
}
