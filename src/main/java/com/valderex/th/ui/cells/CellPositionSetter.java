/*
 * Colours and labels the host's icon-and-text action cell by reflection. The class is resolved
 * when this class loads, and its name is kept as a string too. setPosition applies theme colour
 * keys and setLabel applies the text and icon.
 */
package com.valderex.th.ui.cells;

import android.view.View;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** The host's cell of an action with an icon, such as adding a chat to a list. */
public final class CellPositionSetter {
    /**
     * The name is exposed separately so callers that need a class name rather than a Class object
     * can reuse it.
     */
    public static final String cellClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final Class<?> cellClass = XposedReflect.findClass(cellClassName);

    /** The theme keys of the icon's and of the text's colour. */
    public static void setPosition(int iconKey, int textKey, View cell) {
        XposedReflect.callMethod(cell, StringDecoder.decode(new byte[]{}, new byte[]{}), iconKey, textKey);
    }

    /**
     * The icon comes first here, but the host method receives the text first and the icon resource
     * second.
     */
    public static void setLabel(int iconRes, View cell, String text) {
        XposedReflect.callMethod(cell, StringDecoder.decode(new byte[]{}, new byte[]{}), text, iconRes);
    }
}
