/*
 * Shows the usage counts kept by DailyStatusCache on two tabs. Page 0 adds every stored day's
 * StatusBean, field by field, into a fresh bean; page 1 shows today's bean as it is. Each count
 * becomes a read-only row, and the list is rebuilt every time the pager binds a page. Once the tab
 * strip has been laid out, TabSelector posts TabsScrollRunnable, which is what moves the screen to
 * today's tab.
 */
package com.valderex.th.activity;

import com.valderex.th.R;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ResourceHelper;
import app.hook2.HookSettings.SettingItem;
import app.storage.DailyStatusCache;
import app.storage.LocalizedStrings;
import app.ui.HookableLifecycleHost;
import app.ui.ResourceTypes;

import codec.StringDecoder;

import com.valderex.th.bean.StatusBean;
import com.valderex.th.ui.actionbar.ActionBar;
import com.valderex.th.ui.cells.CellViewBinder;
import com.valderex.th.ui.cells.CellViewFactory;
import com.valderex.th.ui.components.LayoutParamsFactory;
import com.valderex.th.ui.components.RecyclerListView;
import com.valderex.th.ui.components.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * The usage statistics that DailyStatusCache keeps: all days together on the first tab, today on
 * the second, which the screen opens on.
 */
public final class StatusStatisticsActivity extends HookableLifecycleHost {
    public ViewPagerFixed pager;
    public ViewPagerFixed.TabsView tabsView;

    public StatusStatisticsActivity() {
        super(null);
    }

    @Override
    public final View createView(Context context) {
        FrameLayout actionBar = getRootFrame();
        ActionBar.setBackButtonImage(ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})), actionBar);
        ActionBar.setLayoutSubtitle(actionBar, LocalizedStrings.resolveString(R.string.status_statistics, "StatusStatistics"));
        ActionBar.setLayoutField(actionBar, new ActionBar.ActionBarMenuOnItemClick(this) {
            @Override
            public final void onItemClick(int id) {
                if (id == -1) {
                    StatusStatisticsActivity.this.finishHost();
                }
            }
        }.target);
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(getThemeColor(ResourceTypes.colorBackground));
        this.pager = new ViewPagerFixed(context);
        this.pager.setAdapter(new StatusPagerAdapter());
        this.tabsView = this.pager.createTabs();
        this.tabsView.setBackgroundColor(getThemeColor(ResourceTypes.colorSurface));
        // TabSelector is registered on the tabs container so that it is told when the tabs are
        // laid out.
        this.tabsView.getTabsContainer().setPageLayoutListener(new TabSelector(this), true);
        frame.addView(this.tabsView, LayoutParamsFactory.createTabsParams());
        frame.addView(this.pager, LayoutParamsFactory.createTopMarginParams());
        return frame;
    }

    /** Once the tabs are laid out, selects today's tab as a tap on it would. */
    public static final class TabSelector implements RecyclerListView.PageLayoutListener {
        public final StatusStatisticsActivity outer;

        public TabSelector(StatusStatisticsActivity outer) {
            this.outer = outer;
        }

        @Override
        public final void onPageLayout() {
            // Posting runs the switch after the current layout pass instead of in the middle of
            // it.
            this.outer.tabsView.post(new TabsScrollRunnable(this));
        }
    }

    public final class StatusPagerAdapter extends ViewPagerFixed.PagerAdapterBase {
        @Override
        public final int getPageCount() {
            return 2;
        }

        @Override
        public final String getPageTitle(int position) {
            // Position 1 is today and position 0 the total; this is the page that setPage
            // receives.
            return position == 1 ? LocalizedStrings.resolveString(R.string.today, "Today") : LocalizedStrings.resolveString(R.string.total, "Total");
        }

        @Override
        public final View createPage() {
            return new StatusListView(StatusStatisticsActivity.this.getContext());
        }

        @Override
        public final void bindPage(View view, int position) {
            ((StatusListView) view).setPage(position);
        }
    }

    /**
     * Static, since the list needs nothing from the outer screen; all its data comes from
     * DailyStatusCache.
     */
    public static final class StatusListView extends RecyclerListView {
        public ArrayList<SettingItem> items;
        public StatusAdapter adapter;

        public StatusListView(Context context) {
            super(context);
            this.setItemAnimator(null);
            this.setLayoutAnimation(null);
            this.setLayoutManager(new VerticalLayoutManager());
            this.setVerticalScrollBarEnabled(false);
            this.items = new ArrayList<>();
            this.adapter = new StatusAdapter(context, this.items);
            this.setAdapter(this.adapter);
        }

        /** Shows the counts of today (page 1) or the sums of all days kept (page 0). */
        public final void setPage(int page) {
            StatusBean status;
            if (page == 1) {
                // Today's bean is used directly, so the rows show its counts as they are at bind
                // time.
                status = DailyStatusCache.getTodayStatus();
            } else {
                // Sums go into a new bean, so no stored day is changed.
                status = new StatusBean();
                // Its result is dropped; the call is placed before the loop so that whatever it
                // does to DailyStatusCache happens before statuses is read.
                DailyStatusCache.getTodayStatus();
                for (StatusBean day : DailyStatusCache.statuses) {
                    // Each field is summed separately; for example, days with openAppCount 3 and 5
                    // give a total of 8.
                    status.openAppCount += day.openAppCount;
                    status.openModuleSetting += day.openModuleSetting;
                    status.openHistoryRecordCount += day.openHistoryRecordCount;
                    status.openDialogCount += day.openDialogCount;
                    status.openUserCount += day.openUserCount;
                    status.openBotCount += day.openBotCount;
                    status.openGroupCount += day.openGroupCount;
                    status.openChannelCount += day.openChannelCount;
                    status.openEncryptedCount += day.openEncryptedCount;
                    status.sendMessageCount += day.sendMessageCount;
                    status.sendMessageLength += day.sendMessageLength;
                    status.sendCommandCount += day.sendCommandCount;
                    status.sendStickerCount += day.sendStickerCount;
                    status.sendVideoStickerCount += day.sendVideoStickerCount;
                    status.sendGifCount += day.sendGifCount;
                    status.sendVoiceCount += day.sendVoiceCount;
                    status.sendRecordVideoCount += day.sendRecordVideoCount;
                }
            }
            // The list is cleared only after the bean is ready, so both pages go through the same
            // row building below.
            this.items.clear();
            // The rows come in a fixed order. Each label is resolved from a resource id, with the
            // literal key passed along to resolveString.
            add(R.string.open_app_count, "OpenAppCount", status.openAppCount);
            add(R.string.open_module_setting, "OpenModuleSetting", status.openModuleSetting);
            add(R.string.open_history_record_count, "OpenHistoryRecordCount", status.openHistoryRecordCount);
            add(R.string.open_dialog_count, "OpenDialogCount", status.openDialogCount);
            add(R.string.open_user_count, "OpenUserCount", status.openUserCount);
            add(R.string.open_bot_count, "OpenBotCount", status.openBotCount);
            add(R.string.open_group_count, "OpenGroupCount", status.openGroupCount);
            add(R.string.open_channel_count, "OpenChannelCount", status.openChannelCount);
            add(R.string.open_encrypted_count, "OpenEncryptedCount", status.openEncryptedCount);
            add(R.string.send_message_count, "SendMessageCount", status.sendMessageCount);
            add(R.string.send_message_length, "SendMessageLength", status.sendMessageLength);
            add(R.string.send_command_count, "SendCommandCount", status.sendCommandCount);
            add(R.string.send_sticker_count, "SendStickerCount", status.sendStickerCount);
            add(R.string.send_video_sticker_count, "SendVideoStickerCount", status.sendVideoStickerCount);
            add(R.string.send_gif_count, "SendGifCount", status.sendGifCount);
            add(R.string.send_voice_count, "SendVoiceCount", status.sendVoiceCount);
            add(R.string.send_record_video_count, "SendRecordVideoCount", status.sendRecordVideoCount);
            // The trailing header makes size() - 2 the last counter row.
            this.items.add(SettingItem.createHeader());
            this.adapter.notifyDataSetChanged();
        }

        public final void add(int id, String key, long count) {
            // The count is both the displayed summary text and the row's value.
            this.items.add(SettingItem.createSubtitled(CellViewBinder.class, LocalizedStrings.resolveString(id, key), String.valueOf(count), count));
        }

        public static final class StatusAdapter extends RecyclerListView.ListAdapterBase {
            public Context context;
            public List<SettingItem> entries;

            public StatusAdapter(Context context, List<SettingItem> entries) {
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
                // Counter rows come from CellViewBinder and have view type 3; the header gets a
                // plain view.
                View view = viewType == 3 ? CellViewBinder.createLayout(this.context) : CellViewFactory.createView(this.context);
                return new RecyclerListView.ViewHolder(view);
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder.getItemViewType() == 3) {
                    SettingItem item = this.entries.get(position);
                    // With 17 counters plus the header, size is 18, so only position 16 drops its
                    // divider.
                    CellViewBinder.bindValuePair(holder.itemView, item.title, item.summary, position != this.entries.size() - 2);
                }
            }

            @Override
            public final boolean isEnabled(RecyclerView.ViewHolder holder) {
                // No row takes clicks, and no click listener is set on this list.
                return false;
            }
        }
    }
}
