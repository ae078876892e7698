/*
 * Looks up the host's localized strings through static methods of one class, resolved at
 * initialization. Drawable and animation ids are read from static int fields of two other classes,
 * which are resolved on every call.
 */
package app.bridge;

import app.hook.XposedReflect;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** The host's own texts, by key, and its drawable and animation ids, by name. */
public final class ResourceHelper {

    /** The host's class of localized texts and dates. */
    public static final Class<?> hostClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private ResourceHelper() {
    }

    public static String invokeString(String key) {
        // key is the host's text key, passed through unchanged.
        return (String) XposedHelpers.callStaticMethod(hostClass, StringDecoder.decode(new byte[]{}, new byte[]{}), key);
    }

    public static String getFormattedString(String key, Object... args) {
        // args is passed as a single Object[] argument after key. It is not spread into separate
        // arguments.
        return (String) XposedHelpers.callStaticMethod(hostClass, StringDecoder.decode(new byte[]{}, new byte[]{}), key, args);
    }

    /** The id of the host's drawable of this name. */
    public static int getResourceId(String name) {
        // The field name is the caller's name unchanged. An unknown name makes XposedHelpers throw
        // instead of returning 0.
        return (Integer) XposedHelpers.getStaticObjectField(XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{})), name);
    }

    /** The id of the host's animation of this name. */
    public static int findResourceId(String name) {
        return (Integer) XposedHelpers.getStaticObjectField(XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{})), name);
    }
}
