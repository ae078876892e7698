/*
 * Gives the module typed access to a chat message cell's private state. Each accessor reads a
 * field or calls a method by name on the object it is passed, and casts or unboxes the result to a
 * Java type. No accessor checks that the object is an instance of cellClass. A wrong object or a
 * renamed member fails only when the accessor is called.
 */
package com.valderex.th.ui.cells;

import android.text.Layout;
import android.text.StaticLayout;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** Fields of the host's chat message cell, read and changed by reflection. */
public final class CellLayoutAccessor {
    /**
     * Resolved once, when this class loads; callers can use it to test a view before passing it to
     * the accessors below.
     */
    public static final Class<?> cellClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /** The text of the message time. */
    public static CharSequence getText(Object cell) {
        return (CharSequence) XposedReflect.getObjectField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The layout of the sender's name. */
    public static Layout getLayout(Object cell) {
        return (Layout) XposedReflect.getObjectField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returned uncast, so the caller picks the type it expects the field to hold.
     */
    public static Object getPrimaryLayout(Object cell) {
        return XposedReflect.getObjectField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The layout of the admin label beside the sender's name. */
    public static StaticLayout getSecondLayout(Object cell) {
        return (StaticLayout) XposedReflect.getObjectField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The user who sent the message. */
    public static Object getUser(Object cell) {
        return XposedReflect.getObjectField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The chat that sent the message. */
    public static Object getChat(Object cell) {
        return XposedReflect.getObjectField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Like getPrimaryLayout, this returns the raw field value without a cast.
     */
    public static Object getTextObject(Object cell) {
        return XposedReflect.getObjectField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The message the cell shows. */
    public static Object getMessage(Object cell) {
        return XposedReflect.getObjectField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The field is read by name each call; the value is returned as it is found, including null.
     */
    public static Object getViewTag(Object cell) {
        return XposedReflect.getObjectField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads a boolean field; the reflective read gives the primitive directly, so there is no
     * unboxing step.
     */
    public static boolean isChecked(Object cell) {
        return XposedReflect.getBooleanField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A second boolean field of the same cell, read the same way as isChecked but under its own
     * field name.
     */
    public static boolean isFlagSet(Object cell) {
        return XposedReflect.getBooleanField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Calls a no-argument method on the cell and drops whatever it returns.
     */
    public static void resetValue(Object cell) {
        XposedReflect.callMethod(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The account of the cell. */
    public static int getAccount(Object cell) {
        return XposedReflect.getIntField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * An int field read by name, like getAccount, but from a different field.
     */
    public static int getIntValue(Object cell) {
        return XposedReflect.getIntField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * An int field of the cell, read by name at each call; the value is not cached.
     */
    public static int getCellWidth(Object cell) {
        return XposedReflect.getIntField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Another int field, read the same way as getCellWidth.
     */
    public static int getSecondInt(Object cell) {
        return XposedReflect.getIntField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The colour of a theme key as the cell's theme gives it. */
    public static int getIntWithDefault(int key, Object cell) {
        // The key comes first and the cell second, unlike the other accessors. The host's result
        // is unboxed through Integer, so a null result would throw NullPointerException here.
        return (Integer) XposedReflect.callMethod(cell, StringDecoder.decode(new byte[]{}, new byte[]{}), key);
    }
}
