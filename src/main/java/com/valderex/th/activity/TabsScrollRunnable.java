/*
 * Simulates a tap on the tab at position 1 of the tabs container. It prefers itemClickCallback and
 * otherwise falls back to itemClickListener with zero touch coordinates. If neither listener is
 * set, nothing happens.
 */
package com.valderex.th.activity;

import android.view.View;

import com.valderex.th.ui.components.RecyclerListView;

public final class TabsScrollRunnable implements Runnable {
    public final StatusStatisticsActivity.TabSelector owner;

    public TabsScrollRunnable(StatusStatisticsActivity.TabSelector owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RecyclerListView container = owner.outer.tabsView.getTabsContainer();
        // findViewByPosition returns null when position 1 is not laid out, and that null is handed
        // to the listener as is.
        View positionView = container.getLayoutManager().findViewByPosition(1);
        RecyclerListView.OnItemClickListener clickListener = container.itemClickCallback;

        if (clickListener != null) {
            clickListener.onItemClick(positionView, 1);
        } else {
            RecyclerListView.ItemClickListener itemClickListener = container.itemClickListener;

            if (itemClickListener != null) {
                itemClickListener.onItemClick(positionView, 1, 0F, 0F);
            }
        }
    }
}
