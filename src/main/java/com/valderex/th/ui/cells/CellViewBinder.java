/*
 * Creates and fills the host's value setting cell. createLayout builds it as a FrameLayout,
 * bindValuePair sets its title, its trailing value and whether it draws a divider, and
 * dimWhenDisabled turns on its dimmed look. The class is resolved once, when this class loads.
 */
package com.valderex.th.ui.cells;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** The host's cell of a setting whose value is shown at its end and changed in a dialog. */
public final class CellViewBinder {
    public static final Class<?> frameClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * The cast to FrameLayout means the host class must extend it, or this throws
     * ClassCastException.
     */
    public static FrameLayout createLayout(Context context) {
        return (FrameLayout) XposedReflect.newInstance(frameClass, context);
    }

    public static void bindValuePair(View cell, String title, String value, boolean divider) {
        XposedReflect.callMethod(cell, StringDecoder.decode(new byte[]{}, new byte[]{}), title, value, divider);
    }

    /** Lets the cell show itself dimmed while it is disabled. */
    public static void dimWhenDisabled(View cell) {
        // Always passes true; nothing here turns the behaviour off again.
        XposedReflect.callMethod(cell, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }
}
