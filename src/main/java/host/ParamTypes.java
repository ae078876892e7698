/*
 * Reads a host chat screen's state by reflection. It covers object, id, count and flag fields, and
 * calls two of its methods. Each accessor looks up its field or method by a name from decode on
 * every call. XposedHelpers raises NoSuchFieldError or NoSuchMethodError when the name does not
 * exist on that build.
 */
package host;

import android.view.ViewGroup;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ParamTypes {
    public static Object getAdapterObject(Object chatActivity) {
        // Returns the field's object untyped; callers cast it as they need.
        return XposedHelpers.getObjectField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Object getChatObject(Object chatActivity) {
        return XposedHelpers.getObjectField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Object getDialogObject(Object chatActivity) {
        return XposedHelpers.getObjectField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static ViewGroup getListViewGroup(Object chatActivity) {
        // The cast throws ClassCastException if the field holds something other than a ViewGroup;
        // null passes through.
        return (ViewGroup) XposedHelpers.getObjectField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getPendingCount(Object chatActivity) {
        // getIntField requires an int field, and reads the value current at the moment of the
        // call.
        return XposedHelpers.getIntField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static long getTopicId(Object chatActivity) {
        // Reads a long field, so an id above the int range, such as 5000000000, comes back intact.
        return XposedHelpers.getLongField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Object getTopicOwner(Object chatActivity) {
        return XposedHelpers.getObjectField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isExcluded(Object chatActivity) {
        // Each boolean flag is read live from the screen, so two calls may differ if the host
        // changes it in between.
        return XposedHelpers.getBooleanField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isGroupLike(Object chatActivity) {
        return XposedHelpers.getBooleanField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isLoading(Object chatActivity) {
        return XposedHelpers.getBooleanField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isReadOnly(Object chatActivity) {
        return XposedHelpers.getBooleanField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void markMessageRead(int messageId, Object chatActivity) {
        // The int is boxed to Integer, and callMethod matches it against a method with an int
        // parameter. The argument order (id first) differs from the call order on the host.
        XposedHelpers.callMethod(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), messageId);
    }

    public static void resetHighlight(Object chatActivity) {
        // Takes no arguments; it runs the host method on the chat screen itself.
        XposedHelpers.callMethod(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
