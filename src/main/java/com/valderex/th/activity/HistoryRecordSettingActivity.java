/*
 * Builds a settings screen with a back-arrow action bar and a RecyclerListView over a fixed list
 * of six SettingItem rows, five of them options and the last a header. The activity and its
 * adapter share one items list, so a click position and a bound position name the same
 * SettingItem. Row 3's enabled state comes from
 * HookSettings.historyRecordDeletedWhenBackFromActionBar rather than from the item, so a click on
 * row 2 redraws row 3, and each resume rebinds every row. createView must run before
 * createEmptyList, because the theme descriptions target recyclerView, which only createView
 * assigns.
 */
package com.valderex.th.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ResourceHelper;
import app.hook2.HookSettings;
import app.hook2.HookSettings.SettingItem;
import app.reflect2.MethodInvoker;
import app.storage.LocalizedStrings;
import app.ui.HookableLifecycleHost;
import app.ui.ResourceTypes;

import com.valderex.th.R;
import com.valderex.th.ui.actionbar.ActionBar;
import com.valderex.th.ui.actionbar.ThemeDescription;
import com.valderex.th.ui.cells.CellFrameFactory;
import com.valderex.th.ui.cells.CellLayoutHelper;
import com.valderex.th.ui.cells.CellViewFactory;
import com.valderex.th.ui.components.LayoutParamsFactory;
import com.valderex.th.ui.components.RecyclerListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen for the history record options.
 */
public final class HistoryRecordSettingActivity extends HookableLifecycleHost {
    /**
     * Null until createView runs, which is why onHostResume checks it before notifying.
     */
    public HistoryRecordAdapter adapter;
    public RecyclerListView recyclerView;
    public VerticalLayoutManager layoutManager;
    /**
     * Raw list of SettingItem objects; the adapter holds this same reference, so click handling
     * and binding read one shared sequence.
     */
    public ArrayList items;

    public HistoryRecordSettingActivity() {
        super(null);
    }

    /** Builds the action bar and the settings list. */
    @Override
    public final View createView(Context ctx) {
        // The back icon, overlay, subtitle and click handler are set on the root frame; the list
        // lives in a separate frame fv, which is what this method returns.
        FrameLayout fl = getRootFrame();
        ActionBar.setBackButtonImage(ResourceHelper.getResourceId("ic_ab_back"), fl);
        ActionBar.enableActionBarOverlay(fl);
        ActionBar.setLayoutSubtitle(fl, LocalizedStrings.resolveString(R.string.history_record_settings, "HistoryRecordSettings"));
        // Only the anonymous handler's target field is handed to the action bar, not the handler
        // object itself.
        ActionBar.setLayoutField(fl, new ActionBar.ActionBarMenuOnItemClick(this) {
            /** Closes the screen when item -1 is clicked. */
            @Override
            public final void onItemClick(int i) {
                // Id -1 is the only one acted on; every other item id is ignored.
                if (i == -1) {
                    HistoryRecordSettingActivity.this.finishHost();
                }
            }
        }.target);
        FrameLayout fv = new FrameLayout(ctx);
        fv.setBackgroundColor(ResourceTypes.getColor(ResourceTypes.keyWindowBackground));
        recyclerView = new RecyclerListView(ctx);
        // With no item animator, the notifyItemChanged(3) issued on row-2 clicks redraws row 3 at
        // once instead of cross-fading it.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutAnimation(null);
        layoutManager = new VerticalLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        fv.addView(recyclerView, LayoutParamsFactory.createMatchParams());

        // The order of these adds fixes the positions that the click listener and isEnabled
        // hard-code: index 2 is the historyRecordDeletedWhenBackFromActionBar toggle and index 3
        // is the icon option that depends on it. Inserting or reordering entries would break that
        // link.
        items = new ArrayList();
        items.add(SettingItem.createWithResId(CellLayoutHelper.class, "alwaysSaveChatOffset", R.string.always_save_chat_offset, false));
        items.add(SettingItem.createWithResId(CellLayoutHelper.class, "historyRecordAddToDrawer", R.string.history_record_add_to_drawer, false));
        items.add(SettingItem.createToggleWithResIds("historyRecordDeletedWhenBackFromActionBar", R.string.history_record_deleted_when_back_from_action_bar, R.string.history_record_deleted_when_back_from_action_bar_des, false));
        items.add(SettingItem.createWithResId(CellLayoutHelper.class, "historyRecordDeletedWhenBackFromActionBarIcon", R.string.history_record_deleted_when_back_from_action_bar_icon, false));
        items.add(SettingItem.createToggleWithResIds("historyRecordAddToDialogList", R.string.history_record_add_to_dialog_list, R.string.history_record_add_to_dialog_list_des, false));
        items.add(SettingItem.createHeader());
        adapter = new HistoryRecordAdapter(ctx, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position) {
                // onBindViewHolder sets each row's enabled flag from isEnabled, so a disabled row,
                // such as row 3 while its controlling setting is off, swallows the click here.
                if (!view.isEnabled()) {
                    return;
                }
                SettingItem item = (SettingItem) items.get(position);
                // The click goes to the item itself together with the adapter and position,
                // followed by a trailing 0.
                item.onItemClick(view, adapter, position, 0);
                // Keep the child toggle in sync when the parent toggle changes.
                if (position == 2) {
                    // Row 3 is enabled only while the setting toggled by row 2 is on, so each
                    // row-2 click also redraws row 3 so it can update with it.
                    adapter.notifyItemChanged(3);
                }
            }
        });
        return fv;
    }

    /** Theme descriptions for the action bar, the list and its cells. */
    @Override
    public final ArrayList<Object> createEmptyList() {
        ArrayList<Object> themeDesc = new ArrayList<>();
        // A flag value of 0 carries no flag bits; the entries below that use it pick their views
        // by class and field name instead.
        Integer flagCheckTag = 0;
        Class cellClass = CellFrameFactory.cellClass;
        Class frameClass = CellLayoutHelper.frameClass;
        // Cell background for both row classes the adapter builds, matching the colour
        // onCreateViewHolder sets on creation.
        themeDesc.add(ThemeDescription.callTargetMethod(recyclerView, ThemeDescription.flagBackground, new Class[]{cellClass, frameClass}, null, null, null, ResourceTypes.keyCellBackground));
        // fragmentView and actionBar are read by reflection, by field name, rather than through
        // typed access.
        themeDesc.add(ThemeDescription.callTargetMethod(MethodInvoker.getFieldValue(this, "fragmentView"), ThemeDescription.flagDefault, null, null, null, null, ResourceTypes.keyWindowBackground));
        themeDesc.add(ThemeDescription.callTargetMethod(MethodInvoker.getFieldValue(this, "actionBar"), ThemeDescription.flagDefault, null, null, null, null, ResourceTypes.keyActionBarBackground));
        themeDesc.add(ThemeDescription.callTargetMethod(recyclerView, ThemeDescription.flagImage, null, null, null, null, ResourceTypes.keyActionBarBackground));
        themeDesc.add(ThemeDescription.callTargetMethod(MethodInvoker.getFieldValue(this, "actionBar"), ThemeDescription.flagLink, null, null, null, null, ResourceTypes.keyActionBarItems));
        themeDesc.add(ThemeDescription.callTargetMethod(MethodInvoker.getFieldValue(this, "actionBar"), ThemeDescription.flagFill, null, null, null, null, ResourceTypes.keyActionBarTitle));
        themeDesc.add(ThemeDescription.callTargetMethod(MethodInvoker.getFieldValue(this, "actionBar"), ThemeDescription.flagStroke, null, null, null, null, ResourceTypes.keyActionBarSelector));
        themeDesc.add(ThemeDescription.callTargetMethod(recyclerView, ThemeDescription.flagDrawable, null, null, null, null, ResourceTypes.keyListSelector));
        // Recolours the shared divider paint for every View child of the list.
        themeDesc.add(ThemeDescription.callTargetMethod(recyclerView, flagCheckTag, new Class[]{View.class}, ResourceTypes.getDividerPaint(), null, null, ResourceTypes.keyDivider));
        themeDesc.add(ThemeDescription.callTargetMethod(recyclerView, flagCheckTag, new Class[]{cellClass}, new String[]{"textView"}, null, null, null, ResourceTypes.keyHeaderText));
        themeDesc.add(ThemeDescription.callTargetMethod(recyclerView, flagCheckTag, new Class[]{frameClass}, new String[]{"textView"}, null, null, null, ResourceTypes.keyCheckText));
        themeDesc.add(ThemeDescription.callTargetMethod(recyclerView, flagCheckTag, new Class[]{frameClass}, new String[]{"valueTextView"}, null, null, null, ResourceTypes.keyCheckValueText));
        // checkBox appears twice with different keys, one for its unchecked colour and one for its
        // checked colour.
        themeDesc.add(ThemeDescription.callTargetMethod(recyclerView, flagCheckTag, new Class[]{frameClass}, new String[]{"checkBox"}, null, null, null, ResourceTypes.keyCheckBox));
        themeDesc.add(ThemeDescription.callTargetMethod(recyclerView, flagCheckTag, new Class[]{frameClass}, new String[]{"checkBox"}, null, null, null, ResourceTypes.keyCheckBoxChecked));
        // Section shadow for CellViewFactory views, which the adapter creates for any view type
        // other than 1 or 2.
        themeDesc.add(ThemeDescription.callTargetMethod(recyclerView, ThemeDescription.flagText, new Class[]{CellViewFactory.class}, null, null, null, ResourceTypes.keySectionShadow));
        return themeDesc;
    }

    /** Refreshes the list rows. */
    @Override
    public final void onHostResume() {
        // Rebinding every row re-runs isEnabled, so row 3's enabled state and alpha match the
        // current HookSettings flag after the screen returns.
        super.onHostResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Adapter over the setting items. */
    public final class HistoryRecordAdapter extends RecyclerListView.ListAdapterBase {
        public Context context;
        public List<SettingItem> entries;

        /**
         * Stores the list it is given as is, so items added to the activity's list become visible
         * after the next notify.
         */
        public HistoryRecordAdapter(Context ctx, List entries) {
            context = ctx;
            this.entries = entries;
        }

        @Override
        public final int getItemCount() {
            return entries.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // The item chooses its own view type: 1 is a title-only cell, 2 is the toggle layout,
            // and any other value gets a plain CellViewFactory view.
            return entries.get(position).getViewType();
        }

        /** Binds header and toggle rows in terms of their title, summary, value, and enabled state. */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SettingItem item = entries.get(position);
            // While a holder is being bound its adapter position equals position, so isEnabled
            // checks the row that is being bound.
            boolean enabled = isEnabled(holder);
            switch (holder.getItemViewType()) {
                case 1:
                    CellFrameFactory.setText(holder.itemView, item.title);
                    break;
                case 2:
                    // A null summary picks the single-line binding; otherwise the title and
                    // summary are both shown. Either way item.value must hold a Boolean for type-2
                    // items.
                    if (item.summary == null) {
                        CellLayoutHelper.bindText(holder.itemView, item.title, (Boolean) item.value, true);
                    } else {
                        CellLayoutHelper.bindTextPair(holder.itemView, item.title, item.summary, (Boolean) item.value, true);
                    }
                    // Only toggle rows fade when disabled; header rows get no alpha change.
                    CellLayoutHelper.setEnabledAlpha(holder.itemView, enabled);
                    break;
            }
            // Applied to every view type, and the click listener reads this flag before acting.
            holder.itemView.setEnabled(enabled);
        }

        @Override
        public final RecyclerListView.ViewHolder onCreateViewHolder(int viewType) {
            View view;
            switch (viewType) {
                case 1:
                    // Types 1 and 2 get the cell background here; the default view keeps its own.
                    view = CellFrameFactory.createFrame(context);
                    view.setBackgroundColor(ResourceTypes.getColor(ResourceTypes.keyCellBackground));
                    break;
                case 2:
                    view = CellLayoutHelper.createLayout(context);
                    view.setBackgroundColor(ResourceTypes.getColor(ResourceTypes.keyCellBackground));
                    break;
                default:
                    view = CellViewFactory.createView(context);
                    break;
            }

            return new RecyclerListView.ViewHolder(view);
        }

        /** Row 3 is enabled only while historyRecordDeletedWhenBackFromActionBar is on. */
        @Override
        public final boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            // Position 3 overrides the item's own isSelectable. For example, with the flag false
            // this returns false, so row 3 is drawn faded and ignores clicks until row 2 turns the
            // setting on.
            if (position == 3) {
                return HookSettings.historyRecordDeletedWhenBackFromActionBar;
            }
            // Every other row uses the item's own isSelectable.
            return entries.get(position).isSelectable();
        }

    }
}
