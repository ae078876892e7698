/*
 * Creates the host's section header cell by reflection and sets its one line of text. The class is
 * resolved once, when this class loads.
 */
package com.valderex.th.ui.cells;

import android.content.Context;
import android.view.View;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** The host's section header cell. */
public final class CellFrameFactory {
    public static final Class<?> cellClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static View createFrame(Context context) {
        return (View) XposedReflect.newInstance(cellClass, context);
    }

    /**
     * The text is passed as is to one host method; setText does no formatting of its own.
     */
    public static void setText(View cell, String text) {
        XposedReflect.callMethod(cell, StringDecoder.decode(new byte[]{}, new byte[]{}), text);
    }
}
