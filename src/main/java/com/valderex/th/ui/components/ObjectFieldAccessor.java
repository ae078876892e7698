/*
 * Reads private fields of the host's chat input view by reflection, looking each field up by name
 * at every call. The casts and unboxing happen here, so a field of another type throws
 * ClassCastException at the call.
 */
package com.valderex.th.ui.components;

import android.widget.EditText;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** Fields of the host's chat input view, read by reflection. */
public final class ObjectFieldAccessor {
    /** The text field of the input view. */
    public static EditText getEditText(Object enterView) {
        return (EditText) XposedReflect.getObjectField(enterView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The chat screen that the input view belongs to. */
    public static Object getChatActivity(Object enterView) {
        // Returned uncast; callers treat it as the host's chat screen object.
        return XposedReflect.getObjectField(enterView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The message that the input view replies to. */
    public static Object getReplyMessage(Object enterView) {
        // Returned uncast; it may be null when the input view has no reply target.
        return XposedReflect.getObjectField(enterView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The account of the input view. */
    public static int getAccount(Object enterView) {
        return XposedReflect.getIntField(enterView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The id of the chat that the input view sends to. */
    public static long getDialogId(Object enterView) {
        // Read as a long; the id is not narrowed to int.
        return XposedReflect.getLongField(enterView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
