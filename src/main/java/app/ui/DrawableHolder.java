/*
 * Looks up a host drawable by its decoded resource name in the host package and loads it from the
 * host application's resources, with no theme.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import decode.StringDecoder;
import xrg.base.BaseHookInit;

/** The host's icon that the history's title bar shows instead of its back arrow. */
public final class DrawableHolder {
    public static Drawable getDrawable() {
        Resources resources = BaseHookInit.requireApplication().getResources();
        // getIdentifier returns 0 when the host has no such drawable, and getDrawable then throws
        // Resources.NotFoundException.
        return resources.getDrawable(resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), "drawable", BaseHookInit.requirePackageName()), null);
    }
}
