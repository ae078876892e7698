package views;

import android.app.Dialog;
import android.view.View;

/** Views of a shown dialog's content, by id. */
public final class DialogViews {
    public static View findView(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }
}
