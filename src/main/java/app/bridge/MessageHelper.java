/*
 * Two host classes are resolved at class initialization: the outer one when MessageHelper is first
 * used, and the nested Group's only when Group itself is first used. One method reads a field off
 * a message.
 */
package app.bridge;

import app.hook.XposedReflect;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** The host's message wrapper: its class, its group's class and the raw message it wraps. */
public final class MessageHelper {

    public static final Class<?> messageClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private MessageHelper() {
    }

    public static Object getOwner(Object message) {
        // Returns the field's value uncast. The caller decides what type to treat it as.
        return XposedHelpers.getObjectField(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final class Group {

        /**
         * A nested class initializes on its own, so this lookup does not run when only
         * MessageHelper is touched.
         */
        public static final Class<?> groupClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

        private Group() {
        }
    }
}
