/*
 * Reads one static int from a host class by reflection. The class name and the field name both
 * come from StringDecoder.decode.
 */
package app.bridge;

import app.hook.XposedReflect;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** The ids of the host's notifications that the chat screen observes. */
public final class ChatActivityObservers {

    private ChatActivityObservers() {
    }

    public static int didReceivedNewMessages() {
        // The field is read as a boxed Integer and unboxed by the cast. A missing field makes
        // XposedHelpers throw.
        return (Integer) XposedHelpers.getStaticObjectField(XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
