/*
 * Builds a settings screen that lists upload and download tuning values in a RecyclerListView,
 * lets the user toggle or edit them, and writes each change both to the in-memory HookSettings
 * fields and to the persistent MainHook.settings store. createView fills the items list in a fixed
 * order, and both the click listener and DownloadAdapter address rows by hard-coded index into
 * that list, so inserting or reordering an item shifts every index they use. The toggles at
 * positions 1 and 9 decide which rows are enabled. The download speed choice at position 11
 * overwrites rows 13, 15 and 16, and it leaves rows 12 to 19 editable only while its value is 0.
 * createEmptyList supplies theme colors for the cell classes, and onHostResume rebinds the whole
 * list.
 */
package com.valderex.th.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ResourceHelper;
import com.valderex.th.MainHook;
import com.valderex.th.R;
import com.valderex.th.ui.actionbar.ActionBar;
import com.valderex.th.ui.actionbar.ThemeDescription;
import com.valderex.th.ui.cells.CellFrameFactory;
import com.valderex.th.ui.cells.CellLayoutHelper;
import com.valderex.th.ui.cells.CellViewBinder;
import com.valderex.th.ui.cells.CellViewFactory;
import com.valderex.th.ui.components.LayoutParamsFactory;
import com.valderex.th.ui.components.RecyclerListView;
import dialog.DialogBuilder;
import app.hook2.HookSettings;
import app.hook2.HookSettings.SettingItem;
import app.reflect2.MethodInvoker;
import app.storage.LocalizedStrings;
import app.ui.HookableLifecycleHost;
import app.ui.ResourceTypes;
import util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载设置活动
 */
public final class DownloadActivity extends HookableLifecycleHost {

    // 适配器，用于管理设置项
    public DownloadAdapter adapter;
    // RecyclerView实例（UI列表）
    public RecyclerListView recyclerView;
    // 设置项列表
    public ArrayList<SettingItem> items;

    public DownloadActivity() {
        // The host is built with no argument object; all state is set up in createView.
        super(null);
    }

    // ---------------------- UI 初始化 ---------------------- //

    @Override
    public final View createView(Context context) {
        // The action bar is configured on the host's root frame, while the list goes into a
        // separate frame that createView returns.
        FrameLayout rootFrame = getRootFrame();

        // 设置 ActionBar 外观
        ActionBar.setBackButtonImage(ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})), rootFrame);
        ActionBar.enableActionBarOverlay(rootFrame);
        ActionBar.setLayoutSubtitle(rootFrame, LocalizedStrings.resolveString(R.string.upload_and_download, StringDecoder.decode(new byte[]{}, new byte[]{})));
        ActionBar.setLayoutField(rootFrame, new ActionBar.ActionBarMenuOnItemClick(this) {
            @Override
            public void onItemClick(int id) {
                // Only id -1 is handled, and it closes the screen; any other menu id is ignored.
                if (id == -1) {
                    finishHost();
                }
            }
        }.target);

        // 创建背景容器
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(ResourceTypes.getColor(ResourceTypes.colorBackground));

        // 初始化 RecyclerView
        recyclerView = new RecyclerListView(context);
        // With item and layout animations off, the many notifyItemChanged and range refreshes
        // below redraw rows in place instead of animating them.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutAnimation(null);
        recyclerView.setLayoutManager(new VerticalLayoutManager());
        recyclerView.setVerticalScrollBarEnabled(false);
        frame.addView(recyclerView, LayoutParamsFactory.createMatchParams());

        // 初始化设置项列表
        items = new ArrayList<>();

        // 分组标题
        items.add(SettingItem.createLinked(R.string.upload, CellFrameFactory.class));

        // Index 1 is the upload master toggle: rows 2 to 6 are enabled only while its value is
        // true (see DownloadAdapter.isEnabled).
        items.add(SettingItem.createToggleWithResIds(StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.enabled, R.string.upload_enabled_des, false));

        // Index 2 is a toggle row, gated by index 1.
        items.add(SettingItem.createToggleWithResIds(StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.upload_improve, R.string.upload_improve_des, false));

        // Index 3 is clicked like a toggle and bound by the type-2 branch, which casts its value
        // to boolean, so its default must stay a Boolean.
        items.add(SettingItem.createWithResId(CellLayoutHelper.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.upload_option, false));

        // Index 4 is also clicked like a toggle: switching it on forces index 6 to 512 and
        // disables rows 5 and 6; switching it off puts 128 back.
        items.add(SettingItem.createWithResId(CellLayoutHelper.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.upload_fast, false));

        // Index 5 is a numeric row edited through the text dialog, enabled only while index 1 is
        // on and index 4 is off.
        items.add(SettingItem.createWithResId(CellViewBinder.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.upload_max_requests, 8));

        // Index 6 is edited through the text dialog but is also overwritten by the index 4 toggle
        // (512 or 128).
        items.add(SettingItem.createWithResId(CellViewBinder.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.upload_chunk_size, 128));

        // 分隔线
        items.add(SettingItem.createHeader());

        // 分组标题
        items.add(SettingItem.createLinked(R.string.download, CellFrameFactory.class));

        // Index 9 is the download master toggle: row 11 needs it on, and rows 12 to 19 also need
        // index 11 at 0.
        items.add(SettingItem.createToggleWithResIds(StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.enabled, R.string.download_enabled_des, false));

        // Index 10 is a toggle that the adapter always enables.
        items.add(SettingItem.createToggleWithResIds(StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.download_fast, R.string.download_fast_des, false));

        // Index 11 holds the speed preset as an int (0, 1 or 2) chosen from a list dialog; any
        // value other than 0 disables rows 12 to 19.
        items.add(SettingItem.createWithResId(CellViewBinder.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.download_speed, 0));

        // Index 12 is the first row that the index 11 preset locks.
        items.add(SettingItem.createWithResId(CellViewBinder.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.download_chunk_size, 32768));

        // Index 13 is rewritten by the speed preset: 131072, 524288 or 1048576 for choices 0, 1
        // and 2.
        items.add(SettingItem.createWithResId(CellViewBinder.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.download_chunk_size_big, 131072));

        items.add(SettingItem.createWithResId(CellViewBinder.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.download_check_size, 131072));

        // Index 15 is rewritten by the speed preset: 4, 8 or 12.
        items.add(SettingItem.createWithResId(CellViewBinder.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.download_max_requests, 4));

        // Index 16 is rewritten by the speed preset: 4, 8 or 12.
        items.add(SettingItem.createWithResId(CellViewBinder.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.download_max_requests_big, 4));

        items.add(SettingItem.createWithResId(CellViewBinder.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.download_big_file_size, 10485760));

        items.add(SettingItem.createWithResId(CellViewBinder.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.download_chunk_size_extra, 131072));

        // Index 19 is the last value row; the adapter draws it without a divider because it sits
        // at items.size() - 2.
        items.add(SettingItem.createWithResId(CellViewBinder.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.download_initial_requests, 4));

        // 分隔符
        items.add(SettingItem.createHeader());

        // 设置适配器
        adapter = new DownloadAdapter(context, items);
        // The adapter gets the same list object, so the click handlers' writes to items are what
        // the adapter binds.
        recyclerView.setAdapter(adapter);

        // 列表点击事件监听
        recyclerView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position) {
                // Rows disabled by onBindViewHolder stop here, which is what blocks editing of
                // gated rows; header rows are never given an enabled state by the adapter.
                if (!view.isEnabled()) {
                    return;
                }

                // The adapter shows one row per item, so the click position indexes items
                // directly.
                SettingItem item = items.get(position);

                // 不同类型的设置项的点击逻辑
                if (position == 1 || position == 2 || position == 3 || position == 4 || position == 9 || position == 10) {
                    // Toggle-like rows let the item handle its own click; its new value is then
                    // read back, as a Boolean for index 4.
                    item.onItemClick(view, adapter, position, 0.0F);

                    if (position == 1) {
                        // Rebinds rows 2 through 6, the rows whose enabled state depends on index
                        // 1.
                        adapter.notifyItemRangeChanged(2, 5);
                    } else if (position == 4) {
                        // For example, turning index 4 on writes 512 to the item, to
                        // HookSettings.uploadChunkSize and to the store; turning it off writes 128
                        // to all three.
                        if (((Boolean) item.value).booleanValue()) {
                            items.get(6).value = 512;
                            items.get(6).refreshSummary();
                            HookSettings.uploadChunkSize = 512;
                            MainHook.settings.putInt(512, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            items.get(6).value = 128;
                            items.get(6).refreshSummary();
                            HookSettings.uploadChunkSize = 128;
                            MainHook.settings.putInt(128, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // Row 5 changes only its enabled state, while row 6 changes both its
                        // enabled state and its value, so both are rebound.
                        adapter.notifyItemChanged(5);
                        adapter.notifyItemChanged(6);
                    } else if (position == 9) {
                        // Rebinds rows 11 through 20, covering the preset row, every row it gates,
                        // and the trailing header.
                        adapter.notifyItemRangeChanged(11, 10);
                    }
                } else if (position == 11) { // 选项列表弹窗
                    // A raw builder type is used, so its generic checks do not apply here.
                    DialogBuilder.Builder builder = new DialogBuilder.Builder<>();

                    builder.setTitle(LocalizedStrings.resolveString(R.string.download_speed, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    // The which index passed to onClick becomes the preset value stored in index
                    // 11.
                    builder.setItems(new String[]{}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Here position is always 11, the only position that opens this
                            // dialog.
                            items.get(position).value = which;
                            MainHook.settings.putInt(which, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            adapter.notifyItemChanged(position);

                            // The presets are: 1 gives 524288, 8 and 8 for rows 13, 15 and 16; 2
                            // gives 1048576, 12 and 12; any other choice restores the createView
                            // defaults 131072, 4 and 4. Only that last case rebuilds the summaries
                            // with refreshSummary.
                            if (which == 1) {
                                items.get(13).value = 524288;
                                items.get(13).summary = StringDecoder.decode(new byte[]{}, new byte[]{});
                                HookSettings.downloadChunkSizeBig = 524288;
                                MainHook.settings.putInt(524288, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                items.get(15).value = 8;
                                items.get(15).summary = StringDecoder.decode(new byte[]{}, new byte[]{});
                                HookSettings.maxDownloadRequests = 8;
                                MainHook.settings.putInt(8, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                items.get(16).value = 8;
                                items.get(16).summary = StringDecoder.decode(new byte[]{}, new byte[]{});
                                HookSettings.maxDownloadRequestsBig = 8;
                                MainHook.settings.putInt(8, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else if (which == 2) {
                                items.get(13).value = 1048576;
                                items.get(13).summary = StringDecoder.decode(new byte[]{}, new byte[]{});
                                HookSettings.downloadChunkSizeBig = 1048576;
                                MainHook.settings.putInt(1048576, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                items.get(15).value = 12;
                                items.get(15).summary = StringDecoder.decode(new byte[]{}, new byte[]{});
                                HookSettings.maxDownloadRequests = 12;
                                MainHook.settings.putInt(12, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                items.get(16).value = 12;
                                items.get(16).summary = StringDecoder.decode(new byte[]{}, new byte[]{});
                                HookSettings.maxDownloadRequestsBig = 12;
                                MainHook.settings.putInt(12, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                items.get(13).value = 131072;
                                items.get(13).refreshSummary();
                                HookSettings.downloadChunkSizeBig = 131072;
                                MainHook.settings.putInt(131072, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                items.get(15).value = 4;
                                items.get(15).refreshSummary();
                                HookSettings.maxDownloadRequests = 4;
                                MainHook.settings.putInt(4, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                items.get(16).value = 4;
                                items.get(16).refreshSummary();
                                HookSettings.maxDownloadRequestsBig = 4;
                                MainHook.settings.putInt(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            // Rebinds rows 12 through 19, since their enabled state depends on the
                            // new preset: any nonzero choice disables them.
                            adapter.notifyItemRangeChanged(12, 8);
                        }
                    });

                    showDialog(builder.dialog);
                } else {
                    // 各种自定义数值输入弹窗
                    DialogBuilder.TextDialogBuilder textBuilder = new DialogBuilder.TextDialogBuilder();
                    // The dialog is prefilled with the row's title, a message built from its
                    // default value, and its current value as text.
                    textBuilder.setTitle(item.title);
                    textBuilder.setMessage(LocalizedStrings.formatString(StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.default_value, item.defaultValue));
                    textBuilder.setText(String.valueOf(item.value));
                    textBuilder.setInputType(InputType.TYPE_CLASS_NUMBER);

                    // 保存按钮逻辑
                    DialogInterface.OnClickListener saveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The text is read from the dialog's view with id android.R.id.edit at
                            // the moment the button is pressed.
                            String value = ((EditText) ((Dialog) dialog).findViewById(android.R.id.edit)).getText().toString();
                            // Empty input leaves the item, HookSettings and the store unchanged.
                            if (TextUtils.isEmpty(value)) return;

                            int intValue;
                            try {
                                intValue = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                // Not a whole number that fits an int, such as a lone minus sign: nothing is saved.
                                return;
                            }

                            // 该项的值不大于 8 时固定为 8
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key) && intValue <= 8) {
                                // For example, entering 3 or 0 for that key saves 8 and shows a
                                // resource string as the summary, while entering 9 keeps 9. This
                                // branch also sets HookSettings.initialRequestsCount directly,
                                // before the setIntSetting call below.
                                HookSettings.initialRequestsCount = 8;
                                intValue = 8;
                                item.summary = ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                // The summary shows the text exactly as typed, while the value
                                // holds the parsed int.
                                item.summary = value;
                            }

                            // The value is written to the item, the in-memory setting and the
                            // persistent store, and only then is the row rebound.
                            item.value = intValue;
                            HookSettings.setIntSetting(intValue, item.key);
                            MainHook.settings.putInt(intValue, item.key);
                            adapter.notifyItemChanged(position);
                        }
                    };
                    textBuilder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), saveListener);

                    // 恢复默认值逻辑
                    DialogInterface.OnClickListener resetListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reset shows a resource string as the summary instead of the number.
                            item.summary = ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            item.value = item.defaultValue;
                            // The cast to Integer means reset works only for rows whose
                            // defaultValue is an Integer; a Boolean default would throw
                            // ClassCastException.
                            HookSettings.setIntSetting((Integer) item.value, item.key);
                            // The stored entry is removed rather than overwritten with the
                            // default, so the store keeps no value for this key.
                            MainHook.settings.remove(item.key);
                            adapter.notifyItemChanged(position);
                        }
                    };

                    // The neutral button has no listener, so it does nothing beyond the builder's
                    // own handling.
                    textBuilder.setNeutralButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    textBuilder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), resetListener);

                    showDialog(textBuilder.build());
                }
            }
        });

        // The returned frame holds only the list; the action bar setup above went onto the root
        // frame.
        return frame;
    }

    // ---------------------- 样式主题定义 ---------------------- //

    @Override
    public final ArrayList<Object> createEmptyList() {
        // Each ThemeDescription pairs a target (the list or an object found on this host) and a
        // flag with the color key used to repaint it when the theme changes.
        ArrayList<Object> list = new ArrayList<>();

        // ThemeDescription 多个元素绘制
        list.add(ThemeDescription.callTargetMethod(recyclerView, ThemeDescription.flagBackground,
                new Class[]{CellFrameFactory.cellClass, CellViewBinder.frameClass, CellLayoutHelper.frameClass},
                null, null, null, ResourceTypes.colorAccent));

        // MethodInvoker.invoke looks up a target object on this host by name, and that object
        // becomes the target of the description.
        list.add(ThemeDescription.callTargetMethod(MethodInvoker.invoke(this, StringDecoder.decode(new byte[]{}, new byte[]{})), ThemeDescription.flagDefault,
                null, null, null, null, ResourceTypes.colorBackground));

        list.add(ThemeDescription.callTargetMethod(MethodInvoker.invoke(this, StringDecoder.decode(new byte[]{}, new byte[]{})), ThemeDescription.flagDefault,
                null, null, null, null, ResourceTypes.colorPrimary));

        list.add(ThemeDescription.callTargetMethod(recyclerView, ThemeDescription.flagImage,
                null, null, null, null, ResourceTypes.colorPrimary));

        list.add(ThemeDescription.callTargetMethod(MethodInvoker.invoke(this, StringDecoder.decode(new byte[]{}, new byte[]{})), ThemeDescription.flagLink,
                null, null, null, null, ResourceTypes.colorSecondary));

        list.add(ThemeDescription.callTargetMethod(MethodInvoker.invoke(this, StringDecoder.decode(new byte[]{}, new byte[]{})), ThemeDescription.flagFill,
                null, null, null, null, ResourceTypes.colorHighlight));

        list.add(ThemeDescription.callTargetMethod(MethodInvoker.invoke(this, StringDecoder.decode(new byte[]{}, new byte[]{})), ThemeDescription.flagStroke,
                null, null, null, null, ResourceTypes.colorSubtitle));

        list.add(ThemeDescription.callTargetMethod(recyclerView, ThemeDescription.flagDrawable,
                null, null, null, null, ResourceTypes.colorDivider));

        // Repaints the list's plain View rows using the shared divider paint.
        list.add(ThemeDescription.callTargetMethod(recyclerView, 0,
                new Class[]{View.class}, ResourceTypes.getDividerPaint(), null, null, ResourceTypes.colorHeader));

        list.add(ThemeDescription.callTargetMethod(recyclerView, 0,
                new Class[]{CellFrameFactory.cellClass}, new String[]{}, null, null, null, ResourceTypes.colorSeparator));

        list.add(ThemeDescription.callTargetMethod(recyclerView, 0,
                new Class[]{CellViewBinder.frameClass}, new String[]{}, null, null, null, ResourceTypes.colorBarFill));

        list.add(ThemeDescription.callTargetMethod(recyclerView, 0,
                new Class[]{CellViewBinder.frameClass}, new String[]{}, null, null, null, ResourceTypes.colorSubtitleDark));

        list.add(ThemeDescription.callTargetMethod(recyclerView, 0,
                new Class[]{CellLayoutHelper.frameClass}, new String[]{}, null, null, null, ResourceTypes.colorBarFill));

        list.add(ThemeDescription.callTargetMethod(recyclerView, 0,
                new Class[]{CellLayoutHelper.frameClass}, new String[]{}, null, null, null, ResourceTypes.colorSwitchOn));

        list.add(ThemeDescription.callTargetMethod(recyclerView, 0,
                new Class[]{CellLayoutHelper.frameClass}, new String[]{}, null, null, null, ResourceTypes.colorSwitchThumb));

        list.add(ThemeDescription.callTargetMethod(recyclerView, 0,
                new Class[]{CellLayoutHelper.frameClass}, new String[]{}, null, null, null, ResourceTypes.colorSwitchTrack));

        // Covers the CellViewFactory cells that onCreateViewHolder builds for any view type other
        // than 1, 2 and 3.
        list.add(ThemeDescription.callTargetMethod(recyclerView, ThemeDescription.flagText,
                new Class[]{CellViewFactory.class}, null, null, null, ResourceTypes.colorLabel));

        return list;
    }

    @Override
    public final void onHostResume() {
        // Rebinding every row on resume recomputes enabled states and summaries from the current
        // item values. The null check covers a resume that comes before createView has built the
        // adapter.
        super.onHostResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // ---------------------- RecyclerView Adapter ---------------------- //

    public final class DownloadAdapter extends RecyclerListView.ListAdapterBase {
        public Context context;
        public List<SettingItem> items;

        /**
         * The list is untyped and is stored by reference, so it is the activity's own items list,
         * not a copy.
         */
        public DownloadAdapter(Context ctx, List list) {
            this.context = ctx;
            this.items = list;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final int getItemViewType(int pos) {
            // The item's view type selects which onCreateViewHolder branch builds the row and
            // which onBindViewHolder case fills it.
            return items.get(pos).getViewType();
        }

        @Override
        public final boolean isEnabled(RecyclerView.ViewHolder holder) {
            // A holder with no adapter position returns -1 here, which falls to the final else and
            // yields false.
            int pos = holder.getAdapterPosition();
            boolean result = false;

            // These gating rules must match the setEnabled calls in onBindViewHolder. For example,
            // with index 9 on and index 11 at 1, row 11 is enabled but rows 12 to 19 are not.
            if (pos == 2 || pos == 3 || pos == 4) {
                result = (boolean) items.get(1).value;
            } else if (pos == 5 || pos == 6) {
                result = (boolean) items.get(1).value && !((boolean) items.get(4).value);
            } else if (pos == 11) {
                result = (boolean) items.get(9).value;
            } else if (pos == 12 || pos == 13 || pos == 14 || pos == 15 ||
                    pos == 16 || pos == 17 || pos == 18 || pos == 19) {
                result = (boolean) items.get(9).value && (int) items.get(11).value == 0;
            } else {
                // Rows 1, 9 and 10 are always enabled; rows 0, 7, 8 and 20 get false.
                result = pos == 1 || pos == 9 || pos == 10;
            }

            return result;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            // 先设置 enabled
            if (pos == 2 || pos == 3 || pos == 4) {
                // This mirrors isEnabled for the gated rows; other rows keep whatever enabled
                // state their view already has.
                holder.itemView.setEnabled((boolean) items.get(1).value);
            } else if (pos == 5 || pos == 6) {
                holder.itemView.setEnabled((boolean) items.get(1).value && !((boolean) items.get(4).value));
            } else if (pos == 11) {
                holder.itemView.setEnabled((boolean) items.get(9).value);
            } else if (pos == 12 || pos == 13 || pos == 14 || pos == 15 ||
                    pos == 16 || pos == 17 || pos == 18 || pos == 19) {
                holder.itemView.setEnabled((boolean) items.get(9).value && (int) items.get(11).value == 0);
            }

            // 再设置内容
            SettingItem item = items.get(pos);
            // Type 1 rows show only a title, type 2 rows show a switch, and type 3 rows show a
            // title with a value; any other type binds nothing.
            switch (holder.getItemViewType()) {
                case 1: {
                    CellFrameFactory.setText(holder.itemView, item.title);
                    break;
                }
                case 2: {
                    // A type-2 row without a summary uses the title-only layout. Either layout
                    // casts the value to boolean, so type-2 items must hold a Boolean.
                    if (item.summary == null) {
                        CellLayoutHelper.bindText(holder.itemView, item.title, (boolean) item.value, true);
                    } else {
                        CellLayoutHelper.bindTextPair(holder.itemView, item.title, item.summary, (boolean) item.value, true);
                    }
                    // The row's alpha reflects the same gating that isEnabled computes.
                    CellLayoutHelper.setEnabledAlpha(holder.itemView, isEnabled(holder));
                    break;
                }
                case 3: {
                    String summary = null;
                    // The preset row shows a localized label instead of a number: 1 is fast, 2 is
                    // extreme, and 0 or any other value is normal.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key)) {
                        switch ((int) item.value) {
                            case 1:
                                summary = LocalizedStrings.getString(R.string.download_speed_fast);
                                break;
                            case 2:
                                summary = LocalizedStrings.getString(R.string.download_speed_extreme);
                                break;
                            default:
                                summary = LocalizedStrings.getString(R.string.download_speed_normal);
                                break;
                        }
                    } else {
                        summary = item.summary;
                    }

                    // With 21 items, items.size() - 2 is 19, so the last value row, which comes
                    // just before the trailing header, is drawn without a divider.
                    boolean needDivider = (pos != items.size() - 2);
                    CellViewBinder.bindValuePair(holder.itemView, item.title, summary, needDivider);
                    break;
                }
            }
        }

        @Override
        public final RecyclerListView.ViewHolder onCreateViewHolder(int i) {
            View view;
            switch (i) {
                case 1: {
                    view = CellFrameFactory.createFrame(context);
                    // Types 1, 2 and 3 get the accent background; the default cell keeps its own
                    // look.
                    view.setBackgroundColor(ResourceTypes.getColor(ResourceTypes.colorAccent));
                    break;
                }
                case 2: {
                    view = CellLayoutHelper.createLayout(context);
                    view.setBackgroundColor(ResourceTypes.getColor(ResourceTypes.colorAccent));
                    break;
                }
                case 3: {
                    view = CellViewBinder.createLayout(context);
                    view.setBackgroundColor(ResourceTypes.getColor(ResourceTypes.colorAccent));
                    // Value rows are set up to dim when disabled, which makes the gating from
                    // onBindViewHolder visible.
                    CellViewBinder.dimWhenDisabled(view);
                    break;
                }
                default: {
                    view = CellViewFactory.createView(context);
                }
            }
            return new RecyclerListView.ViewHolder(view);
        }
    }
}
