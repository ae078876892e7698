/*
 * Shows one screen's pages through a single page view that the adapter binds again for each
 * position, instead of keeping one view per page. setAdapter must run first: it creates that one
 * view and binds position 0. setPosition rebinds it and refreshes the tabs. createTabs builds a
 * strip whose tab taps call setPosition, and the tabs read the adapter and current position from
 * this outer object. The caller adds the returned tab strip to the layout.
 */
package com.valderex.th.ui.components;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages of one screen in a single page view that is bound again to each position, and the strip
 * of tabs that switches between them.
 */
public class ViewPagerFixed extends FrameLayout {
    /**
     * Every method that binds or counts pages reads this, so it must be set before setPosition or
     * before the tabs are laid out.
     */
    private PagerAdapterBase adapter;
    /**
     * The only page view; bindPage must reset everything a previous position set on it.
     */
    private View currentView;
    private int currentPosition;
    /**
     * Only the strip from the latest createTabs call is refreshed by setPosition.
     */
    private TabsView tabsView;

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public void setAdapter(PagerAdapterBase adapter) {
        this.adapter = adapter;
        // All children of this frame are removed, so setting a new adapter drops the old page
        // view.
        removeAllViews();
        this.currentView = adapter.createPage();
        addView(this.currentView, LayoutParamsFactory.createMatchParams());
        // Binding position 0 here means a new adapter always starts on its first page.
        setPosition(0);
    }

    public TabsView createTabs() {
        this.tabsView = new TabsView(getContext());
        return this.tabsView;
    }

    /**
     * The position is not range checked; a value outside 0 to getPageCount() - 1 goes to bindPage
     * as is.
     */
    public void setPosition(int position) {
        this.currentPosition = position;
        this.adapter.bindPage(this.currentView, position);
        if (this.tabsView != null) {
            // Rebinding every tab moves the selected look from the old tab to the new one.
            this.tabsView.tabsContainer.getAdapter().notifyDataSetChanged();
        }
    }

    public View getCurrentView() {
        return this.currentView;
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    public abstract static class PagerAdapterBase {
        public abstract int getPageCount();

        public abstract String getPageTitle(int position);

        public abstract View createPage();

        /**
         * Called on the same view for each position shown.
         */
        public abstract void bindPage(View view, int position);
    }

    /** One tab a page, titled by the adapter; the current page's tab is shown selected. */
    public final class TabsView extends FrameLayout {
        private final RecyclerListView tabsContainer;

        public TabsView(Context context) {
            super(context);
            this.tabsContainer = new RecyclerListView(context);
            this.tabsContainer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            this.tabsContainer.setAdapter(new RecyclerListView.ListAdapterBase() {
                @Override
                public boolean isEnabled(RecyclerView.ViewHolder holder) {
                    // Every tab can be tapped, including the current one, which just binds the
                    // same page again.
                    return true;
                }

                @Override
                public RecyclerListView.ViewHolder onCreateViewHolder(int viewType) {
                    TextView tab = new TextView(getContext());
                    tab.setGravity(Gravity.CENTER);
                    tab.setPadding(LayoutParamsFactory.dp(16), 0, LayoutParamsFactory.dp(16), 0);
                    // Tabs are as wide as their text plus 16dp padding on each side, and as tall
                    // as the strip.
                    tab.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return new RecyclerListView.ViewHolder(tab);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    TextView tab = (TextView) holder.itemView;
                    tab.setText(adapter.getPageTitle(position));
                    tab.setSelected(position == currentPosition);
                    // The current tab is drawn at full opacity and the others at half, alongside
                    // the selected state.
                    tab.setAlpha(position == currentPosition ? 1.0f : 0.5f);
                }

                @Override
                public int getItemCount() {
                    return adapter.getPageCount();
                }
            });
            this.tabsContainer.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A tab tap goes through the same setPosition path as code, so the page and
                    // the tabs update together.
                    setPosition(position);
                }
            });
            addView(this.tabsContainer, LayoutParamsFactory.createMatchParams());
        }

        /**
         * Exposed so callers can set scrolling or layout options on the tab list.
         */
        public RecyclerListView getTabsContainer() {
            return this.tabsContainer;
        }
    }
}
