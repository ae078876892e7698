/*
 * Creates the host's section-ending shadow view for a context. Its class is resolved once, when
 * this class loads.
 */
package com.valderex.th.ui.cells;

import android.content.Context;
import android.view.View;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** The host's shadow that ends a section of a list. */
public final class CellViewFactory {
    public static final Class<?> cellClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static View createView(Context context) {
        return (View) XposedReflect.newInstance(cellClass, context);
    }
}
