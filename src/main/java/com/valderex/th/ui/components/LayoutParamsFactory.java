/*
 * Builds frame layout parameters for the module's screens: a full frame, the tab strip along the
 * top, and pages pushed down below it. dp converts density-independent units to pixels with the
 * system display density.
 */
package com.valderex.th.ui.components;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame layout parameters of the module's screens: a full frame, the 48dp tab strip at the top,
 * and the pages under it.
 */
public final class LayoutParamsFactory {
    public static FrameLayout.LayoutParams createMatchParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * A 48dp strip pinned to the top; createTopMarginParams uses the same height.
     */
    public static FrameLayout.LayoutParams createTabsParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP);
    }

    public static FrameLayout.LayoutParams createTopMarginParams() {
        FrameLayout.LayoutParams params = createMatchParams();
        // The margin equals the tab strip height, so the page begins where the strip ends.
        params.topMargin = dp(48);
        return params;
    }

    /**
     * The product is rounded up: at density 2.625, 16dp is 42.0 and gives 42, while 2.75 times
     * 16.5 is 45.375 and gives 46. The system density is used, not the density of any view's own
     * context.
     */
    public static int dp(float value) {
        return (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }
}
