/*
 * Builds a two-page settings screen, one page for messages and one for stories, where the user
 * sets global "don't mark as read" toggles and picks the chats that get them.
 * IncognitoPagerAdapter makes one ModeListView per page, and setMode fills that page's list from
 * the shared incognitoMessages or incognitoStories lists. A click on a list row does one of three
 * things: it toggles a setting, it opens a chat picker whose callback adds the chat to
 * IncognitoMode.currentMap and inserts a row, or it shows a dialog that removes a chat from the
 * map. onHostResume loads state on an io thread and hands it to IncognitoDataConsumer on the main
 * thread. onHostPause starts a background save once IncognitoMode.loaded is set.
 */
package com.valderex.th.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valderex.th.R;
import com.valderex.th.bean.IncognitoModeBean;
import com.valderex.th.config.IncognitoMode;
import com.valderex.th.function.messages.DisableMarkMessageAsRead;
import com.valderex.th.ui.actionbar.ActionBar;
import com.valderex.th.ui.cells.CellLayoutHelper;
import com.valderex.th.ui.cells.CellPositionSetter;
import com.valderex.th.ui.cells.CellViewFactory;
import com.valderex.th.ui.cells.ManageChatUserCell;
import com.valderex.th.ui.components.LayoutParamsFactory;
import com.valderex.th.ui.components.RecyclerListView;
import com.valderex.th.ui.components.ViewPagerFixed;

import app.bridge.ResourceHelper;
import app.bridge.SlotCounters;
import app.bridge.SlotPreferences;
import app.bridge.SlotTimestamps;
import app.bridge.SystemCalls;
import app.bridge.ValueCasts;
import dialog.DialogBuilder;
import util.Disposer;
import app.hook.XposedReflect;
import app.reflect2.MethodInvoker;
import app.reflect.ObjectAccess;
import io.reactivex.schedulers.Schedulers;
import app.hook2.HookSettings.SettingItem;
import app.storage.IncognitoBackupDeleter;
import app.storage.IncognitoSaver;
import app.storage.ErrorLogConsumer;
import app.storage.LocalizedStrings;
import app.ui.HookableLifecycleHost;
import app.ui.ResourceTypes;
import util.StringDecoder;
import views.ViewObserver;
import views.ViewUpdater;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import xrg.base.BaseHookInit;

public final class IncognitoModeActivity extends HookableLifecycleHost {

    /**
     * Handle of the load started in onHostResume. onHostPause disposes it so a load still running
     * when the screen pauses never reaches its consumer.
     */
    public Disposable loadDisposable;
    public ViewPagerFixed pager;
    public ViewPagerFixed.TabsView tabs;

    /**
     * setMode copies these per-chat rows into a page's list, so only rows already present when a
     * page is bound appear there.
     */
    public ArrayList<SettingItem> incognitoStories = new ArrayList<>();
    public ArrayList<SettingItem> incognitoMessages = new ArrayList<>();

    /**
     * Set only once, by onHostFloat, and never cleared. After that, isEnabled stops returning the
     * inherited flag and returns a colour check instead.
     */
    public boolean hasScrolled;

    public IncognitoModeActivity() {
        super(null);
    }

    @Override
    public final View createView(Context context) {
        // Sets up the action bar of the host's root frame: back icon, subtitle, then colours and
        // sizes taken from theme resource ids.
        FrameLayout rootFrame = getRootFrame();
        ActionBar.setBackButtonImage(
                ResourceHelper.getResourceId(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                ),
                rootFrame
        );
        ActionBar.setLayoutSubtitle(
                rootFrame,
                LocalizedStrings.resolveString(
                        R.string.incognito_mode,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                )
        );

        int prim = ResourceTypes.primaryColorId;
        int margin = ResourceTypes.marginId;
        int bgResId = ResourceTypes.backgroundColorId;
        int size = ResourceTypes.sizeId;

        ActionBar.setLayoutPadding(getThemeColor(prim), rootFrame);
        ActionBar.setLayoutHeight(getThemeColor(size), rootFrame);
        ActionBar.setLayoutOffset(getThemeColor(size), rootFrame);
        ActionBar.setLayoutMargin(getThemeColor(margin), rootFrame);
        ActionBar.disableLayoutFlag(rootFrame);

        // Id -1 is handled as the back action and closes the host. Every other id is ignored.
        ActionBar.setLayoutField(rootFrame, new ActionBar.ActionBarMenuOnItemClick(this) {
            @Override
            public final void onItemClick(int id) {
                if (id == -1) {
                    IncognitoModeActivity.this.finishHost();
                }
            }
        }.target);

        // Container for the tab strip and the pager. It draws a divider under the tabs at their
        // measured height, but only while a host exists and the tabs have been created.
        FrameLayout frameLayout = new FrameLayout(context) {
            @Override
            public final void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (IncognitoModeActivity.this.callHost() != null && IncognitoModeActivity.this.tabs != null) {
                    float height = (float) IncognitoModeActivity.this.tabs.getMeasuredHeight();
                    canvas.drawLine(0.0F, height, (float) this.getWidth(), height, ResourceTypes.getDividerPaint());
                }
            }

            // Forces the height spec to EXACTLY with the same size, so the pager fills the height
            // it is offered. For example, AT_MOST 1200 becomes EXACTLY 1200.
            @Override
            public final void onMeasure(int w, int h) {
                super.onMeasure(w, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(h), MeasureSpec.EXACTLY));
            }
        };
        frameLayout.setBackgroundColor(getThemeColor(bgResId));
        // The adapter is set before createTabs, so the tabs are built from a pager that already
        // has its two pages. The tabs go on top, and the pager is added with a top margin below
        // them.
        this.pager = new ViewPagerFixed(context);
        this.pager.setAdapter(new IncognitoModeActivity.IncognitoPagerAdapter());
        this.tabs = this.pager.createTabs();
        this.tabs.setBackgroundColor(getThemeColor(prim));
        frameLayout.addView(this.tabs, LayoutParamsFactory.createTabsParams());
        frameLayout.addView(this.pager, LayoutParamsFactory.createTopMarginParams());
        return frameLayout;
    }

    /**
     * Until hasScrolled is set, this returns the inherited enabled flag. After that it is true
     * only when the perceived brightness of the primary colour is above 0.721. For example, 0.8
     * gives true and 0.5 gives false. The double is compared with the float value of 0.721.
     */
    @Override
    public final boolean isEnabled() {
        if (!this.hasScrolled) {
            return this.enabled;
        } else {
            int col = ResourceTypes.getColor(ResourceTypes.primaryColorId);
            double f = SystemCalls.perceivedBrightness(col);
            return f > (float) 0.721;
        }
    }

    /**
     * Claims a touch when it falls inside the action bar plus a 48dp band, or when the pager is on
     * page 0. For example, with a 150px bar and 48dp = 144px, any y up to 294 returns true.
     */
    @Override
    public final boolean onHostTouch(MotionEvent ev) {
        float y = ev.getY();
        int actionBarHeight = ActionBar.getActionBarHeight();
        float pxHeader = SystemCalls.dpToPx(48.0f);
        return y <= (float) actionBarHeight + pxHeader || this.pager.getCurrentPosition() == 0;
    }

    /**
     * The pending load is cancelled first. A save runs only after IncognitoMode.loaded is set, so
     * a pause before loading finished does not write state that was never read. Any earlier
     * pending save is disposed before a new one replaces it.
     */
    @Override
    public final void onHostPause() {
        Disposer.dispose(loadDisposable);
        if (IncognitoMode.loaded) {
            Disposer.dispose(IncognitoMode.pendingSave);
            // The save runs on the io scheduler. IncognitoBackupDeleter receives success and
            // ErrorLogConsumer receives failures.
            IncognitoMode.pendingSave = Single.unsafeCreate(new IncognitoSaver())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new IncognitoBackupDeleter(), new ErrorLogConsumer());
        }

    }

    /**
     * Each resume starts a new load: read on io, delivered on the main thread to a consumer
     * holding this screen. The previous handle was already disposed by onHostPause.
     */
    @Override
    public final void onHostResume() {
        super.onHostResume();
        loadDisposable = Single.unsafeCreate(new IncognitoStatusSource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IncognitoDataConsumer(this));
    }

    /**
     * Runs only the first time the value passes 0.5. It flips hasScrolled and writes the counter
     * once. Later calls do nothing.
     */
    @Override
    public final void onHostFloat(float f) {
        if (f > 0.5f && !hasScrolled) {
            hasScrolled = true;
            SlotCounters.writeVarargs(SlotCounters.countF());
        }
    }

    /**
     * Two pages. Index 1 is stories and every other index is messages, which matches the mode
     * values setMode uses.
     */
    public final class IncognitoPagerAdapter extends ViewPagerFixed.PagerAdapterBase {
        /**
         * Pages are reused, so binding only calls setMode, which rebuilds the list for that index.
         */
        @Override
        public final void bindPage(View view, int i) {
            ((ModeListView) view).setMode(i);
        }

        @Override
        public final View createPage() {
            // Each page starts empty. Its mode and rows arrive later through bindPage.
            return IncognitoModeActivity.this.new ModeListView(IncognitoModeActivity.this.getContext());
        }

        @Override
        public final String getPageTitle(int i) {
            return i != 1
                    ? LocalizedStrings.resolveString(
                            R.string.messages,
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    )
                    : LocalizedStrings.resolveString(
                            R.string.stories,
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
        }

        @Override
        public final int getPageCount() {
            return 2;
        }
    }

    /**
     * One page's list. items is the same ArrayList instance the adapter reads, so every change to
     * it has to be followed by a matching notify call on the adapter.
     */
    public final class ModeListView extends RecyclerListView {
        public ArrayList items;
        public ModeListAdapter adapter;
        public int mode;

        public ModeListView(Context context) {
            super(context);
            // Item and layout animations are turned off, so inserts and removals show at once.
            this.setItemAnimator(null);
            this.setLayoutAnimation(null);
            this.setLayoutManager(new VerticalLayoutManager());
            this.setVerticalScrollBarEnabled(false);
            this.items = new ArrayList();
            // The adapter is given the list itself, not a copy.
            this.setAdapter(this.adapter = new ModeListAdapter(context, items));

            this.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Rows whose view is disabled, which isSelectable decides in the adapter,
                    // ignore clicks.
                    if (!view.isEnabled()) {
                        return;
                    }

                    SettingItem item = (SettingItem) ModeListView.this.items.get(position);
                    // Position 0 is always the first toggle on either page. The item handles its
                    // own click.
                    if (position == 0) {
                        item.onItemClick(view, ModeListView.this.adapter, position, 0.0F);
                        return;
                    }

                    // On the messages page, position 1 is the second toggle. After it is toggled,
                    // any collected readMarks on DisableMarkMessageAsRead are cleared.
                    if (ModeListView.this.mode == 0 && position == 1) {
                        item.onItemClick(view, ModeListView.this.adapter, position, 0.0F);
                        DisableMarkMessageAsRead readMsg = DisableMarkMessageAsRead.instance;
                        if (readMsg.readMarks != null) {
                            readMsg.readMarks.clear();
                        }
                    } else if (item.itemClass == CellPositionSetter.class) {
                        // Row whose class is CellPositionSetter: opens a chat picker. It takes a
                        // bundle with a boolean flag and an int, 4 on the stories page and 1 on
                        // the messages page. The picker class is looked up by name through the
                        // hook class loader and built with that bundle.
                        Bundle args = new Bundle(2);
                        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        if (ModeListView.this.mode == 1) {
                            args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        } else {
                            args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        }
                        String className = StringDecoder.decode(new byte[]{}, new byte[]{});
                        Object selectUserActivity = MethodInvoker.invoke(
                                MethodInvoker.findClass(
                                        BaseHookInit.requireClassLoader(),
                                        className
                                ),
                                new Object[]{args}
                        );

                        // 选中聊天后加入列表
                        ViewObserver.observe(selectUserActivity, new ViewObserver.Callback() {
                            // Expects at least one entry and reads the dialog id from the first.
                            // An existing bean is reused. Otherwise a new bean is stored, titled
                            // from readEntry(key) for ids 0 and up, or from readValue(-key) for
                            // negative ids.
                            @Override
                            public void onChanged(Object hostObj, ArrayList messageLists) {

                                long key = SlotTimestamps.DialogKey.readDialogId(messageLists.get(0));
                                IncognitoModeBean bean;
                                String desc;
                                if (IncognitoMode.isInCurrent(key)) {
                                    bean = IncognitoMode.currentMap.get(key);
                                } else {
                                    bean = new IncognitoModeBean();
                                    IncognitoMode.currentMap.put(key, bean);
                                    if (key >= 0L) {
                                        bean.title = ValueCasts.asString(SlotPreferences.readEntry(key));
                                    } else {
                                        bean.title = ObjectAccess.getString(SlotPreferences.readValue(-key));
                                    }
                                }

                                // Only the flag for this page is set, so a chat picked on both
                                // pages keeps one bean with both flags true.
                                if (ModeListView.this.mode == 0) {
                                    bean.markMessageAsRead = true;
                                    desc = LocalizedStrings.resolveString(
                                            R.string.message_not_marked_as_read,
                                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    bean.markStoriesAsRead = true;
                                    desc = LocalizedStrings.resolveString(
                                            R.string.stories_not_marked_as_read,
                                            StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }

                                // The row goes in front of the trailing header. For example, on
                                // the stories page [toggle, header, picker, header] has size 4, so
                                // k is 3: the row goes in at 3 and the header moves to 4. Then
                                // positions 3 and 4 are rebound.
                                int k = ModeListView.this.items.size() - 1;
                                ModeListView.this.items.add(k, SettingItem.createSubtitled(ManageChatUserCell.class, bean.title, desc, Long.valueOf(key)));
                                ModeListView.this.adapter.notifyItemRangeInserted(k, 1);
                                ModeListView.this.adapter.notifyItemRangeChanged(k, 2);
                                ViewUpdater.update(hostObj);
                            }

                        });

                        // The observer is registered before the picker is passed to hostCheck.
                        IncognitoModeActivity.this.hostCheck(selectUserActivity);
                    } else {
                        //删除已设置的已读信息
                        DialogBuilder.Builder builder = new DialogBuilder.Builder<>();
                        // Rows for chats already added: choosing option 0 clears this page's flag
                        // on the chat's bean. The bean leaves currentMap only when both flags are
                        // false, so a chat still set on the other page keeps its entry there.
                        builder.setItems(
                                new CharSequence[]{},
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int k) {
                                        if (k == 0) {
                                            long lv = (Long) item.value;
                                            IncognitoModeBean mark = IncognitoMode.currentMap.get(lv);
                                            if (ModeListView.this.mode == 0) {
                                                mark.markMessageAsRead = false;
                                            } else {
                                                mark.markStoriesAsRead = false;
                                            }

                                            if (!mark.markMessageAsRead && !mark.markStoriesAsRead) {
                                                IncognitoMode.currentMap.remove(Long.valueOf(lv));
                                            }
                                            // The removal is announced and the row is taken out of
                                            // the list. Then every row from position to the end is
                                            // rebound, because their positions and dividers
                                            // change.
                                            ModeListView.this.adapter.notifyItemRangeRemoved(position, 1);
                                            ModeListView.this.items.remove(position);
                                            ModeListView.this.adapter.notifyItemRangeChanged(position, ModeListView.this.items.size() - position);
                                        }

                                    }
                                }
                        );
                        IncognitoModeActivity.this.showDialog(builder.dialog);
                    }
                }
            });
        }

        /**
         * Messages layout: [toggle, toggle, header, picker, chats..., header]. Stories layout:
         * [toggle, header, picker, chats..., header]. The trailing header is why new chats go in
         * at size-1 and why the adapter treats size-2 as the last real row.
         */
        public final void setMode(int mode) {
            this.mode = mode;
            this.items.clear();
            if (mode == 1) {
                this.items.add(SettingItem.createToggle(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        LocalizedStrings.resolveString(
                                R.string.disable_mark_stories_as_read,
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        ),
                        (ResourceHelper.invokeString(
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        ))
                                + ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})
                        ),
                        Boolean.FALSE));
            } else {
                // The first messages toggle defaults to false and the second to true. Both sit
                // before the header, so positions 0 and 1 match the click handling.
                this.items.add(SettingItem.createToggleWithResIds(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        R.string.disable_mark_message_as_read,
                        R.string.disable_mark_message_as_read_des,
                        Boolean.FALSE));

                this.items.add(SettingItem.createToggleWithResIds(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        R.string.mark_history_message_as_read,
                        R.string.mark_history_message_as_read_des,
                        Boolean.TRUE));
            }

            this.items.add(SettingItem.createHeader());
            this.items.add(SettingItem.createTitled(CellPositionSetter.class, StringDecoder.decode(new byte[]{}, new byte[]{})));
            if (mode == 1) {
                this.items.addAll(IncognitoModeActivity.this.incognitoStories);
            } else {
                this.items.addAll(IncognitoModeActivity.this.incognitoMessages);
            }

            this.items.add(SettingItem.createHeader());
            // Notifies only when an adapter exists.
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }

        }

        /**
         * Reads the page's list directly. Row view type comes from each SettingItem.
         */
        public final class ModeListAdapter extends RecyclerListView.ListAdapterBase {
            public List<SettingItem> items;
            public Context context;

            public ModeListAdapter(Context context, ArrayList items) {
                this.context = context;
                this.items = items;
            }

            @Override
            public final int getItemCount() {
                return this.items.size();
            }

            @Override
            public final int getItemViewType(int pos) {
                return this.items.get(pos).getViewType();
            }

            /**
             * Type 2 is a toggle row with title, summary and boolean value. Type 7 is a chat row.
             * Type 8 is the picker row. Other types, such as headers, need no binding. notLast is
             * false only for the row just above the trailing header, which hides its divider.
             */
            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                SettingItem item = this.items.get(i);
                boolean notLast;
                switch (viewHolder.getItemViewType()) {
                    case 2:
                        notLast = i != this.items.size() - 2;
                        CellLayoutHelper.bindTextPair(viewHolder.itemView, item.title, item.summary, (Boolean) item.value, notLast);
                        break;
                    case 7:
                        long key = (Long) item.value;
                        Object obj;
                        String userName;
                        // The chat name is looked up again on every bind. The sign of the key
                        // picks the source, and negative keys are negated first. When the lookup
                        // gives null, the title stored when the chat was added is used.
                        if (key >= 0L){
                            obj = SlotPreferences.readEntry(key);
                            userName = obj != null ? ValueCasts.asString(obj) : null;
                        } else {
                            obj = SlotPreferences.readValue(-key);
                            userName = obj != null ? ObjectAccess.getString(obj) : null;
                        }

                        String userNameFinal = userName != null ? userName : item.title;
                        notLast = i != this.items.size() - 2;
                        ManageChatUserCell.setCellInfo(viewHolder.itemView, obj, userNameFinal, item.summary, notLast);
                        break;
                    case 8:
                        View textCheckCell = viewHolder.itemView;
                        // The picker row is given the first and last position values and a label
                        // icon, with the item's title as its text.
                        CellPositionSetter.setPosition(ResourceTypes.firstPosition, ResourceTypes.lastPosition, textCheckCell);
                        CellPositionSetter.setLabel(
                                ResourceHelper.getResourceId(
                                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                        ),
                                viewHolder.itemView,
                                item.title
                        );
                        break;
                }

            }

            /**
             * View types 2, 7 and 8 get the attachKey background colour. Any other type comes from
             * CellViewFactory without it.
             */
            @Override
            public final RecyclerListView.ViewHolder onCreateViewHolder(int i) {
                Object v;

                switch (i) {
                    case 2:
                        v = CellLayoutHelper.createLayout(this.context);
                        ((View) v).setBackgroundColor(ResourceTypes.getColor(ResourceTypes.attachKey));
                        break;
                    case 7:
                        v = ManageChatUserCell.createCell(this.context, false);
                        ((View) v).setBackgroundColor(ResourceTypes.getColor(ResourceTypes.attachKey));
                        break;
                    case 8:
                        // The picker cell is built by class name, with the context as its
                        // argument.
                        v = XposedReflect.newInstanceByName(CellPositionSetter.cellClassName, this.context);
                        ((View) v).setBackgroundColor(ResourceTypes.getColor(ResourceTypes.attachKey));
                        break;
                    default:
                        v = CellViewFactory.createView(this.context);
                }

                return new RecyclerListView.ViewHolder((View) v);
            }

            /**
             * Selectability comes from the item at the holder's current adapter position, and the
             * click listener above also checks it.
             */
            @Override
            public final boolean isEnabled(RecyclerView.ViewHolder holder) {
                int pos = holder.getAdapterPosition();
                return this.items.get(pos).isSelectable();
            }
        }
    }
}
