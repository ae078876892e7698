/*
 * Shows the current account's history record as two swipeable pages: chats that were opened, and
 * invite links that were seen. ViewPagerFixed asks HistoryPagerAdapter for one HistoryListView per
 * page and binds each one by its position. Each list's setPage rebuilds one shared SettingItem
 * list from HistoryConfig.current, and the adapter reads that same list object, so changes show
 * only after the notify call that follows them. Removal takes the row out of the list and also
 * removes its key from HistoryConfig.current's maps. onHostResume rebinds the visible page so that
 * entries recorded while another screen was on top appear.
 */
package com.valderex.th.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ResourceHelper;
import app.bridge.SlotPreferences;
import app.hook.XposedReflect;
import app.hook2.HookSettings.SettingItem;
import app.storage.DailyStatusCache;
import app.storage.LocalizedStrings;
import app.ui.FrameLayoutFactory;
import app.ui.HookableLifecycleHost;
import app.ui.ResourceTypes;

import codec.StringDecoder;

import com.valderex.th.R;
import com.valderex.th.bean.HistoryBean;
import com.valderex.th.bean.SpamBean;
import com.valderex.th.config.HistoryConfig;
import com.valderex.th.ui.actionbar.ActionBar;
import com.valderex.th.ui.cells.CellViewFactory;
import com.valderex.th.ui.cells.ManageChatUserCell;
import com.valderex.th.ui.components.LayoutParamsFactory;
import com.valderex.th.ui.components.RecyclerListView;
import com.valderex.th.ui.components.ViewPagerFixed;

import dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xrg.base.BaseHookInit;

/**
 * The history record: the chats opened, latest first, and the invite links seen, of the current
 * account (HistoryConfig); a row opens its chat or link, a long press removes it from the record.
 */
public final class HistoryActivity extends HookableLifecycleHost {
    /**
     * Stays null until createView runs, and onHostResume checks for that.
     */
    public ViewPagerFixed pager;
    public ViewPagerFixed.TabsView tabs;

    public HistoryActivity() {
        super(null);
    }

    @Override
    public final View createView(Context context) {
        // The frame from getRootFrame is the bar that every ActionBar helper call below sets up.
        FrameLayout actionBar = getRootFrame();
        ActionBar.setBackButtonImage(ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})), actionBar);
        ActionBar.setLayoutSubtitle(actionBar, LocalizedStrings.resolveString(R.string.history_record, StringDecoder.decode(new byte[]{}, new byte[]{})));
        ActionBar.setLayoutField(actionBar, new ActionBar.ActionBarMenuOnItemClick(this) {
            @Override
            public final void onItemClick(int id) {
                // Id -1 is the back button and closes the screen; id 1 is the menu item added just
                // below, which opens HistoryRecordSettingActivity.
                if (id == -1) {
                    HistoryActivity.this.finishHost();
                } else if (id == 1) {
                    HistoryActivity.this.hostCheck(new HistoryRecordSettingActivity().getView());
                }
            }
        }.target);
        FrameLayoutFactory.addMenuItem(1, ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})), ActionBar.getMenuView(actionBar));
        // Each build of this view counts as one opening of the history record in today's
        // statistics, which StatusStatisticsActivity shows and sums.
        DailyStatusCache.getTodayStatus().openHistoryRecordCount++;
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(getThemeColor(ResourceTypes.colorBackground));
        this.pager = new ViewPagerFixed(context);
        this.pager.setAdapter(new HistoryPagerAdapter());
        this.tabs = this.pager.createTabs();
        this.tabs.setBackgroundColor(getThemeColor(ResourceTypes.colorSurface));
        // Both children sit in one FrameLayout, so only the pager's top-margin params keep it from
        // lying under the tab strip.
        frame.addView(this.tabs, LayoutParamsFactory.createTabsParams());
        frame.addView(this.pager, LayoutParamsFactory.createTopMarginParams());
        return frame;
    }

    @Override
    public final void onHostResume() {
        super.onHostResume();
        // The cast holds because createPage only ever makes HistoryListView pages. Calling setPage
        // with the page the list already shows reloads it from HistoryConfig, so new entries
        // appear.
        if (this.pager != null) {
            HistoryListView listView = (HistoryListView) this.pager.getCurrentView();
            listView.setPage(listView.page);
        }
    }

    public final class HistoryPagerAdapter extends ViewPagerFixed.PagerAdapterBase {
        @Override
        public final int getPageCount() {
            // Position 0 is the chats page and position 1 the invites page; bindPage passes that
            // same number to setPage.
            return 2;
        }

        @Override
        public final String getPageTitle(int position) {
            return ResourceHelper.invokeString(position == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final View createPage() {
            return new HistoryListView(HistoryActivity.this.getContext());
        }

        @Override
        public final void bindPage(View view, int position) {
            ((HistoryListView) view).setPage(position);
        }
    }

    public final class HistoryListView extends RecyclerListView {
        /**
         * Either 0 (chats) or 1 (invites); clicks, binding and removal all branch on it, so it
         * must match what setPage last loaded.
         */
        public int page;
        /**
         * This same list object is handed to the adapter; its last element is always the header
         * that setPage appends.
         */
        public ArrayList<SettingItem> items;
        public HistoryAdapter adapter;

        public HistoryListView(Context context) {
            super(context);
            this.setItemAnimator(null);
            this.setLayoutAnimation(null);
            this.setLayoutManager(new VerticalLayoutManager());
            this.setVerticalScrollBarEnabled(false);
            this.items = new ArrayList<>();
            this.adapter = new HistoryAdapter(context, this.items);
            this.setAdapter(this.adapter);
            this.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int position) {
                    SettingItem item = HistoryListView.this.items.get(position);
                    // On the invites page, the row's value is the bean's summary, which is passed
                    // together with the host activity to a static method called by reflection.
                    if (HistoryListView.this.page == 1) {
                        XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), HistoryActivity.this.getActivity(), item.value);
                        return;
                    }
                    // On the chats page, the value is the Long key of
                    // HistoryConfig.current.recent. Its sign picks the Bundle key: a non-negative
                    // id goes in as it is, and a negative one is negated under the other key. For
                    // example, -42 is stored as 42. onBindViewHolder makes the same sign split.
                    long id = (Long) item.value;
                    Bundle args = new Bundle(1);
                    if (id >= 0) {
                        args.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                    } else {
                        args.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -id);
                    }
                    // The chat screen is built by reflection through the host's class loader with
                    // these arguments, then opened through hostCheck.
                    HistoryActivity.this.hostCheck(XposedReflect.newInstanceWithLoader(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), args));
                }
            });
            this.setOnItemLongClickListener(new RecyclerListView.OnItemLongClickListener() {
                @Override
                public final boolean onItemLongClick(View view, final int position) {
                    // The dialog has a single option. Choosing it removes the row at the position
                    // captured when the long press happened.
                    DialogBuilder.Builder builder = new DialogBuilder.Builder<>();
                    builder.setItems(new CharSequence[]{ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{}))}, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            HistoryListView.this.remove(position);
                        }
                    });
                    HistoryActivity.this.showDialog(builder.dialog);
                    return true;
                }
            });
        }

        /** Fills the list with the chats opened, latest first (page 0), or the invite links seen (page 1). */
        public final void setPage(int page) {
            // The page is stored before the list is filled, because the click and bind code read
            // it to decide how to treat item.value.
            this.page = page;
            this.items.clear();
            // With no current config, both pages show only the trailing header.
            if (HistoryConfig.current != null) {
                if (page == 1) {
                    // Each entry is inserted at index 0, which reverses the map's iteration order:
                    // entries iterated A, B, C are shown C, B, A.
                    for (SpamBean bean : HistoryConfig.current.invites.values()) {
                        // The summary is both the subtitle and the value, and remove passes that
                        // value to invites.remove as the key.
                        this.items.add(0, SettingItem.createSubtitled(ManageChatUserCell.class, bean.title, bean.summary, bean.summary));
                    }
                } else {
                    for (Map.Entry<Long, HistoryBean> entry : HistoryConfig.current.recent.entrySet()) {
                        HistoryBean bean = entry.getValue();
                        // The map key becomes the value that clicking, binding and removal all
                        // read back as a Long.
                        this.items.add(0, SettingItem.createSubtitled(ManageChatUserCell.class, bean.title, bean.name, entry.getKey()));
                    }
                }
            }
            // The header always goes last, which is why the binders treat size() - 2 as the last
            // real row.
            this.items.add(SettingItem.createHeader());
            this.adapter.notifyDataSetChanged();
        }

        /** Takes a row out of the list and out of the history record. */
        public final void remove(int position) {
            // List.remove(int) returns the removed item, whose value is the key to drop from the
            // config. Rows exist only when setPage found a current config, so
            // HistoryConfig.current is set here.
            SettingItem item = this.items.remove(position);
            if (this.page == 1) {
                HistoryConfig.current.invites.remove(item.value);
            } else {
                HistoryConfig.current.recent.remove(item.value);
            }
            // Only the removed row is announced, so the other rows keep their current views.
            this.adapter.notifyItemRemoved(position);
        }

        public final class HistoryAdapter extends RecyclerListView.ListAdapterBase {
            public Context context;
            public List<SettingItem> entries;

            public HistoryAdapter(Context context, List<SettingItem> entries) {
                this.context = context;
                this.entries = entries;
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
                // Rows built with ManageChatUserCell have view type 7 and get a user cell; any
                // other type, such as the header, gets a plain view.
                View view = viewType == 7 ? ManageChatUserCell.createCell(this.context, false) : CellViewFactory.createView(this.context);
                return new RecyclerListView.ViewHolder(view);
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Only user-cell rows carry data to bind; the header is left as it was created.
                if (holder.getItemViewType() != 7) {
                    return;
                }
                SettingItem item = this.entries.get(position);
                Object peer = null;
                // Only chat rows look up a peer, using the same sign split as the click handler;
                // invite rows bind with a null peer.
                if (HistoryListView.this.page == 0) {
                    long id = (Long) item.value;
                    peer = id >= 0 ? SlotPreferences.readEntry(id) : SlotPreferences.readValue(-id);
                }
                // The divider is turned off only for the last real row, just before the header.
                // For example, 3 chats plus the header make size 4, so row 2 has no divider.
                ManageChatUserCell.setCellInfo(holder.itemView, peer, item.title, item.summary, position != this.entries.size() - 2);
            }

            @Override
            public final boolean isEnabled(RecyclerView.ViewHolder holder) {
                // Whether a row takes clicks and long presses is left to its SettingItem.
                return this.entries.get(holder.getAdapterPosition()).isSelectable();
            }
        }
    }
}
