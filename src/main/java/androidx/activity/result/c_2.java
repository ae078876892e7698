package androidx.activity.result;

import android.view.View;

/** R8's outlined helper of the module: a row's background colour. */
public final class c_2 {
    public static void j(int color, Object view) {
        ((View) view).setBackgroundColor(color);
    }
}
