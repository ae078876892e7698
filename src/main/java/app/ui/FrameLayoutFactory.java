/*
 * Adds an item with an id and an icon to a host menu object through the host's own method, and
 * returns the View that method gives back.
 */
package app.ui;

import android.view.View;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** An item with an icon in the host's action bar menu. */
public final class FrameLayoutFactory {
    public static View addMenuItem(int id, int iconRes, Object menu) {
        return (View) XposedReflect.callMethod(menu, StringDecoder.decode(new byte[]{}, new byte[]{}), id, iconRes);
    }
}
