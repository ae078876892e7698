/*
 * Reads strings and the icon drawable from the module's own resources. BaseHookInit must already
 * hold those resources when either method is called.
 */
package app.hook;

import android.graphics.drawable.Drawable;

import com.valderex.th.R;

import xrg.base.BaseHookInit;

/** The module's own resources inside the host. */
public final class ModuleResources {
    /** The module's icon, also the notification icon. */
    private static final int ICON = R.mipmap.ic_notification;

    private ModuleResources() {
    }

    public static String getStringById(int id) {
        // id must be a resource id of the module, not of the host, because the lookup uses the
        // module's resources.
        return BaseHookInit.requireModuleResources().getString(id);
    }

    public static Drawable getDefaultDrawable() {
        return BaseHookInit.requireModuleResources().getDrawable(ICON, null);
    }
}
