/*
 * Creates and fills the host's user or chat cell, and keeps those cells correct across theme
 * changes. createCell and setCellInfo build and bind a cell by reflection. addThemeDescriptions
 * adds an entry to a screen's theme description list. When the theme changes, that entry's
 * delegate walks the list view's current children and calls an update method on each user cell.
 */
package com.valderex.th.ui.cells;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.valderex.th.ui.actionbar.ThemeDescription;

import app.hook.XposedReflect;
import app.ui.ResourceTypes;
import de.robv.android.xposed.XposedHelpers;
import decode.StringDecoder;

import java.util.ArrayList;

/** The host's cell of a user or chat: avatar, name and a status line. */
public final class ManageChatUserCell {
    public static final Class<?> cellClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * needOption is passed to the host constructor as is; which host constructor runs is chosen by
     * the argument types.
     */
    public static View createCell(Context context, boolean needOption) {
        return (View) XposedReflect.newInstance(cellClass, context, needOption);
    }

    /** The user or chat object (null draws the name only), its name and the status line. */
    public static void setCellInfo(View cell, Object peer, String name, String status, boolean divider) {
        XposedReflect.callMethod(cell, StringDecoder.decode(new byte[]{}, new byte[]{}), peer, name, status, divider);
    }

    /** Redraws the user cells of a screen's list when the host's theme changes while the screen lives. */
    public static void addThemeDescriptions(LifecycleOwner screen, ArrayList<Object> descriptions, final ViewGroup listView) {
        // The delegate is tied to the screen's lifecycle, per the method's own comment.
        ThemeDescription.ThemeDescriptionDelegate delegate = new ThemeDescription.ThemeDescriptionDelegate(screen) {
            @Override
            public void onThemeChanged() {
                // Only children attached right now are visited. Rows recycled off screen are
                // updated when they are bound again.
                for (int i = 0; i < listView.getChildCount(); i++) {
                    View child = listView.getChildAt(i);
                    // Other row types in the same list, such as headers or shadows, are skipped.
                    if (cellClass.isInstance(child)) {
                        // Calls the host update method with 0 on each user cell.
                        XposedReflect.callMethod(child, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    }
                }
            }
        };
        // The theme key is read from a static field of ResourceTypes.targetClass by name, then
        // unboxed from Integer.
        int avatarTextKey = (Integer) XposedHelpers.getStaticObjectField(ResourceTypes.targetClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Every slot but the delegate's target and the key is null or 0, so this entry only
        // carries the callback for that key.
        descriptions.add(ThemeDescription.callTargetMethod(null, 0, null, null, null, ThemeDescription.ThemeDescriptionDelegate.getTarget(delegate), avatarTextKey));
    }
}
