/*
 * Creates and fills the host's settings switch cell by reflection. createLayout builds the view,
 * then either bindText (title only) or bindTextPair (title and summary) fills it, and
 * setEnabledAlpha dims it. The class is resolved once, when this class loads.
 */
package com.valderex.th.ui.cells;

import android.content.Context;
import android.view.View;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** The host's cell of a setting with a switch, and a summary line under its title if it has one. */
public final class CellLayoutHelper {
    public static final Class<?> frameClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static View createLayout(Context context) {
        return (View) XposedReflect.newInstance(frameClass, context);
    }

    /**
     * Binds a title with no summary line; bindTextPair is the variant to use when a summary is
     * shown.
     */
    public static void bindText(View cell, String title, boolean checked, boolean divider) {
        XposedReflect.callMethod(cell, StringDecoder.decode(new byte[]{}, new byte[]{}), title, checked, divider);
    }

    /**
     * The summary sits between the title and the flags in the host call, so the argument order
     * must stay as written.
     */
    public static void bindTextPair(View cell, String title, String summary, boolean checked, boolean divider) {
        XposedReflect.callMethod(cell, StringDecoder.decode(new byte[]{}, new byte[]{}), title, summary, checked, divider);
    }

    /** Dims the cell while its setting cannot be changed. */
    public static void setEnabledAlpha(View cell, boolean enabled) {
        // The host method takes a second argument that is always passed as null here.
        XposedReflect.callMethod(cell, StringDecoder.decode(new byte[]{}, new byte[]{}), enabled, null);
    }
}
