/*
 * Reads and writes private fields of the host's avatar drawable by reflection. A caller can read
 * the cached gradient and the colours it was made from. After building a replacement, it can store
 * the gradient and set the start, centre and end colour fields to match. Each accessor looks its
 * member up by name at every call; nothing is cached here.
 */
package com.valderex.th.ui.components;

import android.graphics.LinearGradient;
import android.graphics.Paint;

import app.hook.XposedReflect;
import decode.StringDecoder;

/**
 * Fields of the host's avatar drawable, by reflection: its alpha, text paint and size, and the
 * gradient it caches with the height and colours the gradient was made for.
 */
public final class GradientPaintAccessor {
    /**
     * Returns the int field as is.
     */
    public static int getBaseColor(Object avatar) {
        return XposedReflect.getIntField(avatar, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The colour of a theme key as the avatar's theme gives it. */
    public static int setBaseColor(int key, Object avatar) {
        // Despite its name this writes nothing. It calls a host method with the key and unboxes
        // the Integer result.
        return (Integer) XposedReflect.callMethod(avatar, StringDecoder.decode(new byte[]{}, new byte[]{}), key);
    }

    public static Paint getTextPaint(Object avatar) {
        return (Paint) XposedReflect.getObjectField(avatar, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The float field comes back boxed from the object read and is unboxed through Float, so a
     * non-float field throws ClassCastException.
     */
    public static float getTextSize(Object avatar) {
        return (Float) XposedReflect.getObjectField(avatar, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static LinearGradient getGradient(Object avatar) {
        return (LinearGradient) XposedReflect.getObjectField(avatar, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The arguments go to XposedReflect as (object, value, name), while setIntField below takes
     * (value, object, name); keep this order when editing.
     */
    public static void setGradient(Object avatar, LinearGradient gradient) {
        XposedReflect.setObjectField(avatar, gradient, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getStartColor(Object avatar) {
        return XposedReflect.getIntField(avatar, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Set this together with setGradient, so the colour fields describe the gradient that is
     * stored.
     */
    public static void setStartColor(int value, Object avatar) {
        XposedReflect.setIntField(value, avatar, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getEndColor(Object avatar) {
        return XposedReflect.getIntField(avatar, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same value-first argument order as setStartColor.
     */
    public static void setEndColor(int value, Object avatar) {
        XposedReflect.setIntField(value, avatar, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getCenterColor(Object avatar) {
        return XposedReflect.getIntField(avatar, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same value-first argument order as setStartColor; it writes the third colour field.
     */
    public static void setCenterColor(int value, Object avatar) {
        XposedReflect.setIntField(value, avatar, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
