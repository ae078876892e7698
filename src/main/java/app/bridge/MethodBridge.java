/*
 * One static host call that takes a dialog id and a topic id, boxed and passed in that order, and
 * returns the key cast to String.
 */
package app.bridge;

import app.hook.XposedReflect;

import decode.StringDecoder;

/** The key under which the host keeps a chat's (or a topic's) state in its preferences. */
public final class MethodBridge {

    private MethodBridge() {
    }

    public static String invokeLongs(long dialogId, long topicId) {
        return (String) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), dialogId, topicId);
    }
}
