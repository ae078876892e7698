/*
 * Reads the message object held by the host's service message cell, by reflection on a field name.
 */
package com.valderex.th.ui.cells;

import android.view.View;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** The host's cell of a service message in a chat, and the message it shows. */
public final class CellTagAccessor {
    public static final Class<?> cellClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * The object is returned uncast; callers decide which message type it is.
     */
    public static Object getCellTag(View cell) {
        return XposedReflect.getObjectField(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
