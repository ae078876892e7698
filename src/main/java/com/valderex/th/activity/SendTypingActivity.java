/*
 * Builds a settings screen for typing-status options and keeps its list of rows, the shared
 * HistoryCache.currentMap and the screen in step. createView fills one items list in a fixed
 * order: a master toggle at index 0, eleven action toggles at 1..11, a header, an add row, one row
 * per map entry, and a trailing header. The adapter holds the same list object, so each add or
 * remove in the click handlers is paired with an adapter notify call. Clicks flip toggles, open a
 * picker whose result adds an entry to the map and the list, or open a dialog that removes an
 * entry. Pausing the host starts a background save when HistoryCache.linkedMaps is set.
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
import app.bridge.SlotTimestamps;
import app.bridge.ValueCasts;
import com.valderex.th.R;
import views.ViewObserver;
import views.ViewUpdater;
import codec.StringDecoder;
import dialog.DialogBuilder;
import app.hook.XposedReflect;
import app.hook2.HookSettings;
import app.reflect.ObjectAccess;
import app.reflect2.MethodInvoker;
import io.reactivex.schedulers.Schedulers;
import app.storage.SendTypingBackupDeleter;
import app.storage.SendTypingSaver;
import app.storage.ErrorLogConsumer;
import app.storage.HistoryCache;
import app.storage.LocalizedStrings;
import app.ui.HookableLifecycleHost;
import app.ui.ResourceTypes;

import com.valderex.th.ui.actionbar.ActionBar;
import com.valderex.th.ui.actionbar.ThemeDescription;
import com.valderex.th.ui.cells.CellPositionSetter;
import com.valderex.th.ui.cells.CellViewFactory;
import com.valderex.th.ui.cells.CellLayoutHelper;
import com.valderex.th.ui.cells.ManageChatUserCell;
import com.valderex.th.ui.components.LayoutParamsFactory;
import com.valderex.th.ui.components.RecyclerListView;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import xrg.base.BaseHookInit;

public final class SendTypingActivity extends HookableLifecycleHost {
    /**
     * Assigned only in createView, so it is null until the view exists; onHostResume checks for
     * that.
     */
    public ItemAdapter adapter;
    public RecyclerListView listView;
    /**
     * The same list object is handed to ItemAdapter, so rows added or removed here are what the
     * adapter reads on its next bind.
     */
    public ArrayList<HookSettings.SettingItem> items;

    public SendTypingActivity() {
        super(null);
    }

    /**
     * Maps each SettingItem to a view type and a cell; it keeps a reference to the caller's list
     * rather than its own copy.
     */
    public final class ItemAdapter extends RecyclerListView.ListAdapterBase {
        public Context context;
        public List<HookSettings.SettingItem> items;

        public ItemAdapter(Context context, List<HookSettings.SettingItem> items) {
            this.context = context;
            this.items  = items;
        }

        @Override
        public final boolean isEnabled(RecyclerView.ViewHolder holder) {
            // The holder's current adapter position is used, so the check stays correct after rows
            // are inserted or removed above it.
            int adapterPosition = holder.getAdapterPosition();
            HookSettings.SettingItem item = items.get(adapterPosition);
            // Rows 1..11 follow the toggle in row 0
            if (adapterPosition >= 1 && adapterPosition <= 11)
                return (Boolean) items.get(0).value;
            // Rows outside 1..11 decide for themselves; for example, with row 0 false, row 5 is
            // disabled, but row 13 (the add row) asks its own isSelectable.
            return item.isSelectable();
        }

        @Override
        public final int getItemViewType(int i) {
            // The type stored on the item picks the cell built in onCreateViewHolder: 2 for
            // toggles, 7 for entry rows, 8 for the add row.
            return items.get(i).getViewType();
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final RecyclerListView.ViewHolder onCreateViewHolder(int i) {
            Object view;
            switch (i) {
                case 2:
                    view = CellLayoutHelper.createLayout(context);
                    ((View) view).setBackgroundColor(ResourceTypes.getColor(ResourceTypes.colorIcon));
                    break;
                case 8:
                    Context context = this.context;
                    // The add-row cell is built by reflection from a class name, not by a
                    // constructor call.
                    Object positionCell = XposedReflect.newInstanceByName(CellPositionSetter.cellClassName, context);
                    ((View) positionCell).setBackgroundColor(ResourceTypes.getColor(ResourceTypes.colorIcon));
                    view = positionCell;
                    break;
                case 7:
                    Object cell = ManageChatUserCell.createCell(this.context, false);
                    ((View) cell).setBackgroundColor(ResourceTypes.getColor(ResourceTypes.colorIcon));
                    view = cell;
                    break;
                default:
                    view = CellViewFactory.createView(this.context);
                    break;
            }
            return new RecyclerListView.ViewHolder((View) view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            HookSettings.SettingItem item = items.get(i);
            int itemViewType = viewHolder.getItemViewType();
            // Passed as the title when the entry resolves, so the cell shows the looked-up object;
            // the item's own title is used only when the lookup returns null.
            String empty = null;
            if (itemViewType != 2) {
                if (itemViewType != 7) {
                    if (itemViewType == 8) {
                        int colorOn = ResourceTypes.colorOn;
                        int colorValue = ResourceTypes.colorValue;
                        View positionView = viewHolder.itemView;
                        CellPositionSetter.setPosition(colorOn, colorValue, positionView);
                        View labelView = viewHolder.itemView;
                        String title = item.title;
                        CellPositionSetter.setLabel(ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})), labelView, title);
                    }
                } else {
                    // The sign of the stored key picks the lookup: a key of 42 reads
                    // readEntry(42), while a key of -42 is negated and reads readValue(42).
                    long key = (Long) item.value;
                    Object readEntry = key >= 0L ? SlotPreferences.readEntry(key) : SlotPreferences.readValue(-key);
                    String title = item.title;
                    // The last flag is false only for the row at size-2, the one just above the
                    // trailing header; with 16 items, row 14 gets false.
                    ManageChatUserCell.setCellInfo(viewHolder.itemView, readEntry, readEntry == null ? title : empty, item.summary, i != items.size() - 2);
                }
            } else {
                String summary = item.summary;
                if (summary == null) {
                    // Rows with no summary use the single-line binding and the same last-row flag.
                    CellLayoutHelper.bindText(viewHolder.itemView, item.title, (Boolean) item.value, i != items.size() - 2);
                } else {
                    // Rows with a summary use the two-line binding, and the flag is always true.
                    CellLayoutHelper.bindTextPair(viewHolder.itemView, item.title, summary, (Boolean) item.value, true);
                }
                // Alpha follows isEnabled, which is why tapping row 0 refreshes every row: rows
                // 1..11 have to redraw dimmed or undimmed.
                CellLayoutHelper.setEnabledAlpha(viewHolder.itemView, isEnabled(viewHolder));
            }
        }
    }

    @Override
    public final View createView(Context context) {
        FrameLayout frameLayout = getRootFrame();
        ActionBar.setBackButtonImage(ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})), frameLayout);
        ActionBar.enableActionBarOverlay(frameLayout);
        ActionBar.setLayoutSubtitle(frameLayout, LocalizedStrings.resolveString(R.string.send_typing, StringDecoder.decode(new byte[]{}, new byte[]{})));
        ActionBar.setLayoutField(frameLayout, new ActionBar.ActionBarMenuOnItemClick(this) {
            @Override
            public final void onItemClick(int i) {
                // Only menu id -1 is handled; it closes the host.
                if (i == -1) {
                    SendTypingActivity.this.finishHost();
                }
            }
        }.target);

        FrameLayout frameLayout2 = new FrameLayout(context);
        frameLayout2.setBackgroundColor(ResourceTypes.getColor(ResourceTypes.colorBackground));

        this.listView = new RecyclerListView(context);
        this.listView.setItemAnimator(null);
        this.listView.setLayoutAnimation(null);
        this.listView.setLayoutManager(new VerticalLayoutManager());
        this.listView.setVerticalScrollBarEnabled(false);
        frameLayout2.addView(this.listView, LayoutParamsFactory.createMatchParams());

        // The list is rebuilt on every createView, so the fixed indexes the adapter relies on
        // (toggle at 0, actions at 1..11) hold from the start.
        items = new ArrayList<>();
        // Master toggle at index 0; its value gates rows 1..11 in isEnabled.
        items.add(HookSettings.SettingItem.createToggleWithResIds(StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.enabled, R.string.send_typing_des, true));
        items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.send_typing_typing, true));
        items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.send_typing_record_video, true));
        items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.send_typing_upload_video, true));
        items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.send_typing_record_voice, true));
        items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.send_typing_upload_voice, true));
        items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.send_typing_upload_photo, true));
        items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.send_typing_upload_file, true));
        items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.send_typing_location, true));
        items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.send_typing_game, true));
        items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.send_typing_contact, true));
        items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.send_typing_round_video, true));

        // Header at index 12, after the eleven action rows.
        items.add(HookSettings.SettingItem.createHeader());
        // The add row at index 13; clicks on it open the picker.
        items.add(HookSettings.SettingItem.createTitled(CellPositionSetter.class,
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        // One entry row per map pair, in the map's iteration order; the string value is the label,
        // and the key becomes the item's value for binding and removal.
        for (Map.Entry entry : (Set<Map.Entry>) HistoryCache.currentMap.entrySet()) {
            items.add(HookSettings.SettingItem.createSubtitled(ManageChatUserCell.class, (String) entry.getValue(),
                    LocalizedStrings.resolveString(R.string.send_typing_here, StringDecoder.decode(new byte[]{}, new byte[]{})),
                    entry.getKey()));
        }

        // The trailing header must stay last, because new entries are inserted at size-1, directly
        // in front of it.
        items.add(HookSettings.SettingItem.createHeader());

        this.adapter = new ItemAdapter(context, this.items);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override public final void onItemClick(View view, final int position) {
                // Disabled rows are ignored, so action rows do nothing while the master toggle is
                // off.
                if (!view.isEnabled())
                    return;
                final HookSettings.SettingItem item = items.get(position);
                // The item's class picks the action: toggle, open the picker, or otherwise the
                // remove dialog.
                Class<?> itemClass = item.itemClass;
                if (itemClass == CellLayoutHelper.class) {
                    // The item flips its own value; only position 0 needs a full refresh, because
                    // rows 1..11 depend on it.
                    item.onItemClick(view, SendTypingActivity.this.adapter, position, 0.0f);
                    if (position == 0)
                        SendTypingActivity.this.adapter.notifyDataSetChanged();
                } else if (itemClass == CellPositionSetter.class) {
                    // Sized for the two extras put into it below.
                    Bundle bundle = new Bundle(2);
                    bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

                    // The picker is created by looking up a class through the hook class loader
                    // and invoking it with the bundle.
                    final Object createFragment = MethodInvoker.invoke(MethodInvoker.findClass(BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{})), new Object[]{bundle});
                    // The callback is registered before the picker is passed to hostCheck, so a
                    // result that arrives later is not missed.
                    ViewObserver.observe(createFragment, new ViewObserver.Callback() {
                        @Override
                        public final void onChanged(Object target, ArrayList args) {
                            ViewUpdater.update(target);

                            // The chosen dialog id comes from the first callback argument.
                            long dialogId = SlotTimestamps.DialogKey.readDialogId(args.get(0));
                            // Ids already in the map are skipped, so choosing the same one again
                            // adds no duplicate row.
                            if (!HistoryCache.hasEntry(dialogId)) {
                                // The display name is looked up by the id's sign, the same split
                                // onBindViewHolder uses.
                                String value = dialogId >= 0 ?
                                        ValueCasts.asString(SlotPreferences.readEntry(dialogId)) :
                                        ObjectAccess.getString(SlotPreferences.readValue(-dialogId));
                                HistoryCache.currentMap.put(dialogId, value);
                                // Insert before the trailing header
                                int size = items.size() - 1;
                                // With 15 items and no entries, size is 14: the new row goes to 14
                                // and the trailing header moves to 15.
                                items.add(size, HookSettings.SettingItem.createSubtitled(ManageChatUserCell.class, value,
                                        LocalizedStrings.resolveString(R.string.send_typing_here, StringDecoder.decode(new byte[]{}, new byte[]{})), dialogId));
                                adapter.notifyItemRangeInserted(size, 1);
                                // Rebinds positions size and size+1, the new row and the header
                                // behind it.
                                adapter.notifyItemRangeChanged(size, 2);
                            }
                        }
                    });
                    hostCheck(createFragment);
                } else {
                    // Offer to remove the entry from the list
                    DialogBuilder.Builder builder = new DialogBuilder.Builder<>();
                    builder.setItems(new CharSequence[]{}, new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    // Removal is keyed by the item's stored id; the list row is
                                    // dropped only if the map really held that key.
                                    if (HistoryCache.currentMap.remove(item.value) != null) {
                                        // The position was captured when the click happened, and
                                        // the same index is used for the notify and for the list
                                        // removal.
                                        adapter.notifyItemRangeRemoved(position, 1);
                                        items.remove(position);
                                        // The rows after the removed one shift up and are rebound;
                                        // for example, removing position 15 from 18 items leaves
                                        // 17 and rebinds 15..16.
                                        adapter.notifyItemRangeChanged(position, items.size() - position);
                                    }
                                }
                            });
                    showDialog(builder.dialog);
                }
            }
        });
        return frameLayout2;
    }

    @Override
    public final ArrayList<Object> createEmptyList() {
        ArrayList<Object> eventList = new ArrayList<>();

        eventList.add(ThemeDescription.callTargetMethod(this.listView, ThemeDescription.flagBackground, new Class[] { ManageChatUserCell.cellClass, CellPositionSetter.cellClass, CellLayoutHelper.frameClass }, null, null, null, ResourceTypes.colorIcon));

        // The targets are fields read from this host by name through reflection, not fields
        // declared here.
        eventList.add(ThemeDescription.callTargetMethod(MethodInvoker.getField(this, StringDecoder.decode(new byte[]{}, new byte[]{})), ThemeDescription.flagDefault, null, null, null, null, ResourceTypes.colorBackground));

        eventList.add(ThemeDescription.callTargetMethod(MethodInvoker.getField(this, StringDecoder.decode(new byte[]{}, new byte[]{})), ThemeDescription.flagDefault, null, null, null, null, ResourceTypes.colorSelector));

        eventList.add(ThemeDescription.callTargetMethod(this.listView, ThemeDescription.flagImage, null, null, null, null, ResourceTypes.colorSelector));

        eventList.add(ThemeDescription.callTargetMethod(MethodInvoker.getField(this, StringDecoder.decode(new byte[]{}, new byte[]{})), ThemeDescription.flagLink, null, null, null, null, ResourceTypes.colorSearch));

        eventList.add(ThemeDescription.callTargetMethod(MethodInvoker.getField(this, StringDecoder.decode(new byte[]{}, new byte[]{})), ThemeDescription.flagFill, null, null, null, null, ResourceTypes.colorTopic));

        eventList.add(ThemeDescription.callTargetMethod(MethodInvoker.getField(this, StringDecoder.decode(new byte[]{}, new byte[]{})), ThemeDescription.flagStroke, null, null, null, null, ResourceTypes.colorLink));

        eventList.add(ThemeDescription.callTargetMethod(this.listView, ThemeDescription.flagDrawable, null, null, null, null, ResourceTypes.colorSubtitle));

        // The divider paint for plain View rows takes colorSection.
        eventList.add(ThemeDescription.callTargetMethod(this.listView, 0, new Class[]{View.class}, ResourceTypes.getDividerPaint(), null, null, ResourceTypes.colorSection));

        // The entry cells add their own descriptions here, between the list-wide ones and the
        // toggle-cell ones.
        ManageChatUserCell.addThemeDescriptions(this, eventList, this.listView);

        // These four descriptions all target the toggle frame class, each with its own color key.
        eventList.add(ThemeDescription.callTargetMethod(this.listView, 0, new Class[]{CellLayoutHelper.frameClass}, new String[]{}, null, null, null, ResourceTypes.colorDivider));

        eventList.add(ThemeDescription.callTargetMethod(this.listView, 0, new Class[]{CellLayoutHelper.frameClass}, new String[]{}, null, null, null, ResourceTypes.colorHeader));

        eventList.add(ThemeDescription.callTargetMethod(this.listView, 0, new Class[]{CellLayoutHelper.frameClass}, new String[]{}, null, null, null, ResourceTypes.colorHint));

        eventList.add(ThemeDescription.callTargetMethod(this.listView, 0, new Class[]{CellLayoutHelper.frameClass}, new String[]{}, null, null, null, ResourceTypes.colorCheck));

        eventList.add(ThemeDescription.callTargetMethod(this.listView, ThemeDescription.flagText, new Class[]{CellViewFactory.cellClass}, null, null, null, ResourceTypes.colorLabel));

        // These four descriptions target the add-row cell class with the shadow flag, each with
        // its own color key.
        eventList.add(ThemeDescription.callTargetMethod(this.listView, ThemeDescription.flagShadow, new Class[]{CellPositionSetter.cellClass}, new String[]{}, null, null, null, ResourceTypes.colorDivider));

        eventList.add(ThemeDescription.callTargetMethod(this.listView, ThemeDescription.flagShadow, new Class[]{CellPositionSetter.cellClass}, new String[]{}, null, null, null, ResourceTypes.colorKey));

        eventList.add(ThemeDescription.callTargetMethod(this.listView, ThemeDescription.flagShadow, new Class[]{CellPositionSetter.cellClass}, new String[]{}, null, null, null, ResourceTypes.colorValue));

        eventList.add(ThemeDescription.callTargetMethod(this.listView, ThemeDescription.flagShadow, new Class[]{CellPositionSetter.cellClass}, new String[]{}, null, null, null, ResourceTypes.colorOn));
        return eventList;
    }

    @Override
    public final void onHostPause() {
        if (HistoryCache.linkedMaps != null) {
            Disposable task = HistoryCache.refreshTask;
            // A new save starts only if no task exists or the last one is disposed, and a finished
            // Single subscription reports disposed, so a save that is still running is not started
            // twice.
            if (task == null || task.isDisposed())
                HistoryCache.refreshTask = Single.unsafeCreate(new SendTypingSaver())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SendTypingBackupDeleter()
                                , new ErrorLogConsumer());
        }
    }

    @Override
    public final void onHostResume() {
        // After the base resume, the whole list is rebound so rows show current values; before
        // createView runs, the adapter is null and this step is skipped.
        super.onHostResume();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
