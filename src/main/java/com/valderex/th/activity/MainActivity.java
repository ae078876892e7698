/*
 * Builds the module's hub as a two-page pager of MainListView. Page 0 is a fixed menu whose row
 * positions map, through open, to the screens they start. Binding page 1 instead starts a server
 * request whose ContributorObserver receives that list view. contributorRequest holds the one
 * request in flight: it is disposed when a newer one starts and when the host is destroyed.
 * Opening the hub also runs ModuleSettingOpenCounter once per build of its view.
 */
package com.valderex.th.activity;

import com.valderex.th.R;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ResourceHelper;
import app.hook.ModuleResources;
import app.hook.XposedReflect;
import app.hook2.HookSettings.SettingItem;
import app.storage.LocalizedStrings;
import app.ui.HookableLifecycleHost;
import app.ui.ResourceTypes;

import codec.StringDecoder;

import com.valderex.th.ui.actionbar.ActionBar;
import com.valderex.th.ui.cells.CellFrameFactory;
import com.valderex.th.ui.cells.CellPositionSetter;
import com.valderex.th.ui.cells.CellViewFactory;
import com.valderex.th.ui.cells.ManageChatUserCell;
import com.valderex.th.ui.components.LayoutParamsFactory;
import com.valderex.th.ui.components.RecyclerListView;
import com.valderex.th.ui.components.ViewPagerFixed;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import network.ApiClient;

/**
 * The module's hub, opened from the drawer: its first page opens the module's screens, its
 * second lists the contributors that the server names.
 */
public final class MainActivity extends HookableLifecycleHost {
    public ViewPagerFixed pager;
    public ViewPagerFixed.TabsView tabs;
    /**
     * The latest contributor request. It is replaced each time page 1 is bound, and it is null if
     * that never happened.
     */
    public Disposable contributorRequest;

    public MainActivity() {
        super(null);
    }

    @Override
    public final View createView(Context context) {
        FrameLayout actionBar = getRootFrame();
        ActionBar.setBackButtonImage(ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})), actionBar);
        ActionBar.setLayoutSubtitle(actionBar, ModuleResources.getStringById(R.string.app_name));
        ActionBar.setLayoutField(actionBar, new ActionBar.ActionBarMenuOnItemClick(this) {
            @Override
            public final void onItemClick(int id) {
                // Only the back button (-1) is handled, because this bar gets no menu items.
                if (id == -1) {
                    MainActivity.this.finishHost();
                }
            }
        }.target);
        // Completable.fromAction runs its action when subscribed, and with no scheduler given it
        // runs here on the calling thread.
        Completable.fromAction(new ModuleSettingOpenCounter()).subscribe();
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(getThemeColor(ResourceTypes.colorBackground));
        this.pager = new ViewPagerFixed(context);
        this.pager.setAdapter(new MainPagerAdapter());
        this.tabs = this.pager.createTabs();
        this.tabs.setBackgroundColor(getThemeColor(ResourceTypes.colorSurface));
        frame.addView(this.tabs, LayoutParamsFactory.createTabsParams());
        frame.addView(this.pager, LayoutParamsFactory.createTopMarginParams());
        return frame;
    }

    @Override
    public final void onHostDestroy() {
        super.onHostDestroy();
        if (this.contributorRequest != null) {
            this.contributorRequest.dispose();
        }
    }

    /** Opens the screen of a row of the first page. */
    public final void open(int position) {
        HookableLifecycleHost screen;
        // The cases follow the row order that setPageMode builds; for example, position 3, the
        // fourth row, opens SendTypingActivity. Any other position, including the trailing header
        // at 6, does nothing.
        switch (position) {
            case 0:
                screen = new SettingActivity();
                break;
            case 1:
                screen = new HistoryRecordSettingActivity();
                break;
            case 2:
                screen = new IncognitoModeActivity();
                break;
            case 3:
                screen = new SendTypingActivity();
                break;
            case 4:
                screen = new DownloadActivity();
                break;
            case 5:
                screen = new StatusStatisticsActivity();
                break;
            default:
                return;
        }
        // As in the other screens, the new screen's view is handed to hostCheck to be shown.
        hostCheck(screen.getView());
    }

    public final class MainPagerAdapter extends ViewPagerFixed.PagerAdapterBase {
        @Override
        public final int getPageCount() {
            return 2;
        }

        @Override
        public final String getPageTitle(int position) {
            return position == 1 ? LocalizedStrings.resolveString(R.string.contributors, StringDecoder.decode(new byte[]{}, new byte[]{}))
                    : ModuleResources.getStringById(R.string.app_name);
        }

        @Override
        public final View createPage() {
            return new MainListView(MainActivity.this.getContext());
        }

        @Override
        public final void bindPage(View view, int position) {
            ((MainListView) view).setPageMode(position);
        }
    }

    public final class MainListView extends RecyclerListView {
        /**
         * Stays -1 until the pager binds the page, and clicks act only when it is 0.
         */
        public int pageMode = -1;
        /**
         * A raw list shared with the adapter, which reads it as List<SettingItem>, so it must only
         * hold SettingItem entries.
         */
        public ArrayList items;
        public MainListAdapter adapter;

        public MainListView(Context context) {
            super(context);
            this.setItemAnimator(null);
            this.setLayoutAnimation(null);
            this.setLayoutManager(new VerticalLayoutManager());
            this.setVerticalScrollBarEnabled(false);
            this.items = new ArrayList();
            this.adapter = new MainListAdapter(context, this.items);
            this.setAdapter(this.adapter);
            this.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int position) {
                    // Rows on the contributors page never open anything.
                    if (MainListView.this.pageMode == 0) {
                        MainActivity.this.open(position);
                    }
                }
            });
        }

        /** Fills the list for a page: the screens, or the contributors that the server sends. */
        public final void setPageMode(int mode) {
            this.pageMode = mode;
            this.items.clear();
            if (mode == 0) {
                // The order of these rows is the contract with the switch in open, so adding or
                // moving a row means changing both.
                this.items.add(SettingItem.createTitled(CellPositionSetter.class, LocalizedStrings.resolveString(R.string.module_settings, StringDecoder.decode(new byte[]{}, new byte[]{}))));
                this.items.add(SettingItem.createTitled(CellPositionSetter.class, LocalizedStrings.resolveString(R.string.history_record_settings, StringDecoder.decode(new byte[]{}, new byte[]{}))));
                this.items.add(SettingItem.createTitled(CellPositionSetter.class, LocalizedStrings.resolveString(R.string.incognito_mode, StringDecoder.decode(new byte[]{}, new byte[]{}))));
                this.items.add(SettingItem.createTitled(CellPositionSetter.class, LocalizedStrings.resolveString(R.string.send_typing, StringDecoder.decode(new byte[]{}, new byte[]{}))));
                this.items.add(SettingItem.createTitled(CellPositionSetter.class, LocalizedStrings.resolveString(R.string.upload_and_download, StringDecoder.decode(new byte[]{}, new byte[]{}))));
                this.items.add(SettingItem.createTitled(CellPositionSetter.class, LocalizedStrings.resolveString(R.string.status_statistics, "StatusStatistics")));
                // The trailing header makes size() - 2 the last menu row in onBindViewHolder.
                this.items.add(SettingItem.createHeader());
            } else {
                // The contributors page starts empty after the clear above and is filled only
                // through ContributorObserver. Disposing the previous request keeps an older
                // response from landing after a newer one.
                if (MainActivity.this.contributorRequest != null) {
                    MainActivity.this.contributorRequest.dispose();
                }
                MainActivity.this.contributorRequest = ApiClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), new ContributorObserver(this));
            }
            // Runs on both pages; on page 1 it shows the emptied list until the response arrives.
            this.adapter.notifyDataSetChanged();
        }

        public final class MainListAdapter extends RecyclerListView.ListAdapterBase {
            public Context context;
            public List<SettingItem> entries;

            public MainListAdapter(Context context, ArrayList items) {
                this.context = context;
                this.entries = items;
            }

            @Override
            public final int getItemCount() {
                return this.entries.size();
            }

            @Override
            public final int getItemViewType(int position) {
                return this.entries.get(position).getViewType();
            }

            @Override
            public final RecyclerListView.ViewHolder onCreateViewHolder(int viewType) {
                View view;
                // Type 1 is a text frame, 7 a user cell, and 8 a cell created by reflection from
                // CellPositionSetter.cellClassName; any other type gets a plain view.
                switch (viewType) {
                    case 1:
                        view = CellFrameFactory.createFrame(this.context);
                        break;
                    case 7:
                        view = ManageChatUserCell.createCell(this.context, false);
                        break;
                    case 8:
                        view = (View) XposedReflect.newInstanceByName(CellPositionSetter.cellClassName, this.context);
                        break;
                    default:
                        view = CellViewFactory.createView(this.context);
                }
                return new RecyclerListView.ViewHolder(view);
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                SettingItem item = this.entries.get(position);
                // The divider is off only for the last row before the trailing header.
                boolean divider = position != this.entries.size() - 2;
                switch (holder.getItemViewType()) {
                    case 1:
                        CellFrameFactory.setText(holder.itemView, item.title);
                        break;
                    case 7:
                        ManageChatUserCell.setCellInfo(holder.itemView, null, item.title, item.summary, divider);
                        break;
                    case 8:
                        CellPositionSetter.setLabel(ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})), holder.itemView, item.title);
                        break;
                }
            }

            @Override
            public final boolean isEnabled(RecyclerView.ViewHolder holder) {
                // Rows on the contributors page are never enabled, whatever their SettingItem
                // says.
                return MainListView.this.pageMode == 0 && this.entries.get(holder.getAdapterPosition()).isSelectable();
            }
        }
    }
}
