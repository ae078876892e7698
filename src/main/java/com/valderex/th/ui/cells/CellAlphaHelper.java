/*
 * Lets the module create and fill the host's multiline text-setting switch cell without compiling
 * against it. The cell class is resolved once, when this class loads. createFrame builds an
 * instance for a context, and setCellText passes all five display values to one host method in a
 * single reflective call.
 */
package com.valderex.th.ui.cells;

import android.content.Context;
import android.view.View;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** The host's switch cell for a text setting: the text set, over several lines, as its summary. */
public final class CellAlphaHelper {
    public static final Class<?> cellClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static View createFrame(Context context) {
        return (View) XposedReflect.newInstance(cellClass, context);
    }

    public static void setCellText(View cell, String title, String summary, boolean checked, boolean multiline, boolean divider) {
        // The arguments go to the host method in this order (title, summary, checked, multiline,
        // divider), so they must match its parameter list.
        XposedReflect.callMethod(cell, StringDecoder.decode(new byte[]{}, new byte[]{}), title, summary, checked, multiline, divider);
    }
}
