package com.valderex.th.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.IndexedStore;
import app.bridge.ResourceHelper;
import app.bridge.SlotCounters;
import app.bridge.SlotPreferences;
import app.bridge.SystemCalls;
import com.valderex.th.MainHook;
import com.valderex.th.R;
import com.valderex.th.function.dialog.HideMyStories;
import com.valderex.th.function.dialog.HideStories;
import com.valderex.th.function.plus.HideArchivedChats;
import com.valderex.th.function.plus.HideProxySponsor;
import com.valderex.th.ui.actionbar.ActionBar;
import com.valderex.th.ui.cells.CellAlphaHelper;
import com.valderex.th.ui.cells.CellFrameFactory;
import com.valderex.th.ui.cells.CellLayoutHelper;
import com.valderex.th.ui.cells.CellViewBinder;
import com.valderex.th.ui.cells.CellViewFactory;
import com.valderex.th.ui.components.LayoutParamsFactory;
import com.valderex.th.ui.components.RecyclerListView;
import com.valderex.th.ui.components.ViewPagerFixed;
import dialog.DialogBuilder;
import feature.HookFeature;
import app.hook2.HookSettings;
import app.hook2.LinkUtils;
import app.reflect2.MethodInvoker;
import app.storage.LocalizedStrings;
import text.StringDecoder;
import app.ui.FlagCaller;
import app.ui.HookableLifecycleHost;
import app.ui.ResourceTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SettingActivity
extends HookableLifecycleHost {
    public String settingKey;
    public ViewPagerFixed.TabsView tabs;
    public ViewPagerFixed pager;
    public boolean swipeTriggered;

    @Override
    public final View createView(Context context) {
        FrameLayout layout = this.getRootFrame();
        ActionBar.setActionBarColor(ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})), layout);
        ActionBar.setLayoutSubtitle(layout, LocalizedStrings.resolveString(2131492903, StringDecoder.decode(new byte[]{}, new byte[]{})));
        int colorKey = ResourceTypes.colorSurface;
        ActionBar.setLayoutPadding(this.getThemeColor(colorKey), layout);
        int heightKey = ResourceTypes.dimenHeight;
        ActionBar.setLayoutHeight(this.getThemeColor(heightKey), layout);
        ActionBar.setLayoutOffset(this.getThemeColor(heightKey), layout);
        ActionBar.setLayoutMargin(this.getThemeColor(ResourceTypes.dimenMargin), layout);
        ActionBar.disableLayoutFlag(layout);
        ActionBar.setLayoutField(layout, new ActionBar.ActionBarMenuOnItemClick(this){

            @Override
            public final void onItemClick(int id) {
                if (id == -1) {
                    SettingActivity.this.finishHost();
                }
            }
        }.target);
        FrameLayout pageContainer = new FrameLayout(context){

            @Override
            public final void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (SettingActivity.this.callHost() != null && SettingActivity.this.tabs != null) {
                    float y = (float)SettingActivity.this.tabs.getMeasuredHeight();
                    canvas.drawLine(0.0f, y, (float)this.getWidth(), y, ResourceTypes.getDividerPaint());
                }
            }

            @Override
            public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), 1073741824));
            }
        };
        pageContainer.setBackgroundColor(this.getThemeColor(ResourceTypes.colorBackground));
        this.pager = new ViewPagerFixed(context);
        this.pager.setAdapter(new SettingPagerAdapter());
        this.tabs = this.pager.createTabs();
        this.tabs.setBackgroundColor(this.getThemeColor(colorKey));
        pageContainer.addView(this.tabs, LayoutParamsFactory.createBottomBarParams());
        pageContainer.addView(this.pager, LayoutParamsFactory.createTopMarginParams());
        if (!(this.settingKey == null)) {
            HashMap<String, HookFeature> features = HookSettings.features;
            // Open the tab that holds the requested setting
            int page = 0;
            switch (this.settingKey) {
                case "disableLinkPreviewByDefault": 
                case "customRecentStickersNumber": 
                case "chatEnterViewMaxLines": 
                case "sendLargePhotos": 
                case "chatEnterViewMessagePrefixState": 
                case "chatEnterViewMessageSuffixState": 
                case "silentSendMessage": 
                case "disableAudioVideoButton": 
                case "alwaysShowSecretMediaTimerButton": 
                case "chatEnterViewHintState": {
                    page = 3;
                    break;
                }
                case "realHideTimeForSticker": 
                case "askToSendAudioVideoMessage": 
                case "filterZalgo": 
                case "blockRecallMessage": 
                case "blockSendOpCommand": 
                case "customDeletedAccountAvatar": 
                case "shieldSponsoredMessages": 
                case "doubleTapSelectEaction": 
                case "higLightAdminLabel": 
                case "askToSendMessage": 
                case "blockDisposableMediaMessage": 
                case "deleteMessagesOptionAlso": 
                case "askToCallVoip": {
                    page = 1;
                    break;
                }
                case "disableJumpingToNextChannel": 
                case "openTopicsAsNormalGroups": 
                case "disableActionsVibrations": 
                case "removeArchiveFromList": 
                case "alwaysShowMediaSpoilers": 
                case "hideInstantCamera": 
                case "disableShortNumberFormat": 
                case "hidePremiumEmojisTabs": 
                case "confirmBeforeSending": 
                case "alwaysShowSpoilers": 
                case "showUsername": 
                case "forceShowDownloadsButton": 
                case "useDeviceFont": 
                case "hidePremiumStickers": 
                case "plusDisableSwipeToReplyVibration": 
                case "showFullBio": 
                case "hideBotKeyboard": 
                case "hideProxySponsor": 
                case "disablePremiumStickersAnimation": 
                case "hideChatGreeting": 
                case "hideTimeInStickers": 
                case "viewAllTopicsAsMessages": 
                case "showIdInProfile": 
                case "forceEnableBlurInChat": 
                case "addSecondsToTime": 
                case "setCustomDateAndTime": 
                case "showAndroidEmoji": {
                    page = 2;
                    break;
                }
                default: {
                    page = 0;
                }
            }
            this.pager.setPosition(page);
            SettingListView settingListView = (SettingListView)this.pager.getCurrentView();
            settingListView.setPageLayoutListener(new PageScrollListener(settingListView, this), true);
        }
        return pageContainer;
    }

    public SettingActivity() {
        super(null);
    }

    public SettingActivity(String key) {
        super(null);
        this.settingKey = key;
    }

    @Override
    public final boolean isEnabled() {
        if (!this.swipeTriggered) {
            return this.enabled;
        }
        return SystemCalls.getDensityScaled(ResourceTypes.getColor(ResourceTypes.colorSurface)) > 0.721f;
    }

    @Override
    public final boolean onHostTouch(MotionEvent event) {
        if (event.getY() > (float)(ActionBar.getActionBarHeight() + SystemCalls.dpToPx(48.0f))) {
            return this.pager.getCurrentPosition() == 0;
        }
        return true;
    }

    @Override
    public final void onHostFloat(float alpha) {
        if (alpha > 0.5f && !this.swipeTriggered) {
            this.swipeTriggered = true;
            SlotCounters.writeVarargs(SlotCounters.countF());
        }
    }

    public final class SettingPagerAdapter
    extends ViewPagerFixed.PagerAdapterBase {
        @Override
        public final int getPageCount() {
            return 4;
        }

        @Override
        public final String getPageTitle(int position) {
            switch (position) {
                case 1: {
                    return LocalizedStrings.resolveString(2131493117, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                case 2: {
                    return LocalizedStrings.resolveString(2131493138, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                case 3: {
                    return LocalizedStrings.resolveString(2131492915, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return LocalizedStrings.resolveString(2131492902, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final View createPage() {
            return new SettingListView(SettingActivity.this.getContext());
        }

        @Override
        public final void bindPage(View view, int position) {
            SettingListView listView = (SettingListView)view;
            listView.items.clear();
            switch (position) {
                case 3: {
                    listView.items.add((Object)HookSettings.SettingItem.createWithExtra(CellViewBinder.class, "customRecentStickersNumber", 2131492972, 20, 0));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("sendLargePhotos", 2131493154, 2131493155, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("disableLinkPreviewByDefault", 2131493004, 2131493005, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "disableAudioVideoButton", 2131492999, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("silentSendMessage", 2131493186, 2131493187, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("alwaysShowSecretMediaTimerButton", 2131492884, 2131492885, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellViewBinder.class, "chatEnterViewMaxLines", 2131492917, 6));
                    listView.items.add((Object)HookSettings.SettingItem.createWithExtra(CellAlphaHelper.class, "chatEnterViewHintState", 2131492916, Boolean.FALSE, ""));
                    listView.items.add((Object)HookSettings.SettingItem.createWithExtra(CellAlphaHelper.class, "chatEnterViewMessagePrefixState", 2131492918, Boolean.FALSE, ""));
                    listView.items.add((Object)HookSettings.SettingItem.createWithExtra(CellAlphaHelper.class, "chatEnterViewMessageSuffixState", 2131492919, Boolean.FALSE, ""));
                    listView.items.add((Object)HookSettings.SettingItem.createHeader());
                    break;
                }
                case 2: {
                    listView.items.add((Object)HookSettings.SettingItem.createLinked(2131493070, CellFrameFactory.class));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("useDeviceFont", 2131493216, 2131493217, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "showAndroidEmoji", 2131493182, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createHeader());
                    listView.items.add((Object)HookSettings.SettingItem.createLinked(2131492996, CellFrameFactory.class));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hideProxySponsor", 2131493082, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "forceShowDownloadsButton", 2131493177, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "removeArchiveFromList", 2131493146, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createHeader());
                    listView.items.add((Object)HookSettings.SettingItem.createLinked(2131493118, CellFrameFactory.class));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("disableShortNumberFormat", 2131493020, 2131493021, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("forceEnableBlurInChat", 2131493051, 2131493052, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "alwaysShowMediaSpoilers", 2131492883, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "alwaysShowSpoilers", 2131492886, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "disableJumpingToNextChannel", 2131493003, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hideTimeInStickers", 2131493084, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "disablePremiumStickersAnimation", 2131493012, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "plusDisableSwipeToReplyVibration", 2131493026, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "disableActionsVibrations", 2131493028, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hideBotKeyboard", 2131493074, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hideChatGreeting", 2131493075, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hideInstantCamera", 2131493077, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hidePremiumEmojisTabs", 2131493080, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hidePremiumStickers", 2131493081, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "addSecondsToTime", 2131492871, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "setCustomDateAndTime", 2131492872, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "confirmBeforeSending", 2131493053, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "disableUsersThemeModifications", 2131493027, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createHeader());
                    listView.items.add((Object)HookSettings.SettingItem.createTitled(CellFrameFactory.class, "Topics"));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "viewAllTopicsAsMessages", 2131493220, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "openTopicsAsNormalGroups", 2131493134, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createHeader());
                    listView.items.add((Object)HookSettings.SettingItem.createLinked(2131493124, CellFrameFactory.class));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "showUsername", 2131493185, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "showIdInProfile", 2131493180, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createHeader());
                    listView.items.add((Object)HookSettings.SettingItem.createLinked(2131493141, CellFrameFactory.class));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "showFullBio", 2131493178, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createHeader());
                    break;
                }
                case 1: {
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "disableReactionsList", 2131493013, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "doubleTapSelectEaction", 2131493035, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "deleteMessagesOptionAlso", 2131492991, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "askToSendMessage", 2131492896, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "askToSendAudioVideoMessage", 2131492895, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("askToSendCommand", 2131492910, 2131492911, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "askToCallVoip", 2131492893, Boolean.TRUE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("filterZalgo", 2131493061, 2131493062, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("higLightAdminLabel", 2131493085, 2131493086, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("customDeletedAccountAvatar", 2131492966, 2131492967, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("blockDisposableMediaMessage", 2131492904, 2131492905, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("realHideTimeForSticker", 2131493143, 2131493144, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "shieldSponsoredMessages", 2131493176, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("blockRecallMessage", 2131492908, 2131492909, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createHeader());
                    break;
                }
                default: {
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("disableSecurityWindows", 2131493016, 2131493017, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("always_save", 2131493001, 2131493002, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("localPremium", 2131493109, 2131493110, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("disableStoriesSaveRestriction", 2131493024, 2131493025, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hideStories", 2131493083, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("hideMyStories", 2131493078, 2131493079, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("disableRestriction", 2131493014, 2131493015, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("blockJoining", 2131492906, 2131492907, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "askToPageDown", 2131492894, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "disablePhotosLimit", 2131493011, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("disableShareMyPhoneNumber", 2131493018, 2131493019, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("customFormatDateOnline", 2131492970, 2131492971, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "customFormatDateJoined", 2131492969, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "customFormatDateBan", 2131492968, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("allowOpenSharedFolderChat", 2131492878, 2131492879, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "customDeleteAccountTime", 2131492964, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hideEmojiStatusReport", 2131493076, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "useMediaStreamInVoip", 2131493218, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "forceShowProxyButton", 2131493183, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("disableStatusUpdate", 2131493022, 2131493023, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createToggleWithResIds("disableCheckAppUpdate", 2131493000, 2131493199, Boolean.FALSE));
                    listView.items.add((Object)HookSettings.SettingItem.createHeader());
                }
            }
            if (listView.adapter != null) {
                listView.adapter.notifyDataSetChanged();
            }
        }
    }

    public final class SettingListView
    extends RecyclerListView {
        public SettingLayoutManager layoutManager;
        public ArrayList items;
        public SettingListAdapter adapter;

        public SettingListView(Context context) {
            super(context);
            this.setItemAnimator(null);
            this.setLayoutAnimation(null);
            this.layoutManager = new SettingLayoutManager();
            this.setLayoutManager(this.layoutManager);
            this.setVerticalScrollBarEnabled(false);
            this.items = new ArrayList();
            this.adapter = new SettingListAdapter(context, this.items);
            this.setAdapter(this.adapter);
            this.setOnItemClickListener(new RecyclerListView.ItemClickListener(){

                @Override
                public final void onItemClick(View v, int position, float x, float y) {
                    if (!v.isEnabled()) {
                        return;
                    }
                    final HookSettings.SettingItem item = (HookSettings.SettingItem)SettingListView.this.items.get(position);
                    if (!item.onItemClick(v, SettingListView.this.adapter, position, x)) {
                        // Text settings are edited in a dialog, number settings in a picker
                        int instantSwitch = -1;
                        if (item.itemClass == CellAlphaHelper.class) {
                            switch (item.key.hashCode()) {
                                case 107221149: {
                                    if (!item.key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) break;
                                    instantSwitch = 1;
                                    break;
                                }
                                case 909306686: {
                                    if (!item.key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) break;
                                    instantSwitch = 2;
                                    break;
                                }
                                case 1688154789: {
                                    if (!item.key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) break;
                                    instantSwitch = 0;
                                }
                            }
                            switch (instantSwitch) {
                                case 0: {
                                    final DialogBuilder.TextDialogBuilder builder = new DialogBuilder.TextDialogBuilder();
                                    builder.setTitle(item.title);
                                    builder.setText(HookSettings.chatEnterViewHint);
                                    builder.setNeutralButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                    builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener(){

                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            EditText editText = ((Dialog) dialog).findViewById(android.R.id.edit);
                                            HookSettings.chatEnterViewHint = editText.getText().toString();
                                            if (TextUtils.isEmpty(HookSettings.chatEnterViewHint)) {
                                                MainHook.settings.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                item.resetValue(SettingListView.this.adapter, position);
                                                return;
                                            }
                                            MainHook.settings.putString(HookSettings.chatEnterViewHint, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            item.updateValue(true, SettingListView.this.adapter, position);
                                            item.summary = HookSettings.chatEnterViewHint;
                                            SettingListView.this.adapter.notifyItemChanged(position);
                                        }
                                    });
                                    builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener(){

                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            HookSettings.chatEnterViewHint = "";
                                            MainHook.settings.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            item.resetValue(SettingListView.this.adapter, position);
                                        }
                                    });
                                    SettingActivity.this.showDialog(builder.build());
                                    break;
                                }
                                case 1: {
                                    final DialogBuilder.TextDialogBuilder builder = new DialogBuilder.TextDialogBuilder();
                                    builder.setTitle(item.title);
                                    builder.setText(HookSettings.chatEnterViewMessagePrefix);
                                    builder.content.editText.setMaxLines(10);
                                    builder.setNeutralButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                    builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener(){

                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            EditText editText = ((Dialog) dialog).findViewById(android.R.id.edit);
                                            HookSettings.chatEnterViewMessagePrefix = editText.getText().toString();
                                            if (TextUtils.isEmpty(HookSettings.chatEnterViewMessagePrefix)) {
                                                MainHook.settings.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                item.resetValue(SettingListView.this.adapter, position);
                                                return;
                                            }
                                            MainHook.settings.putString(HookSettings.chatEnterViewMessagePrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            item.updateValue(true, SettingListView.this.adapter, position);
                                            item.summary = HookSettings.chatEnterViewMessagePrefix;
                                            SettingListView.this.adapter.notifyItemChanged(position);
                                        }
                                    });
                                    builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener(){

                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            HookSettings.chatEnterViewMessagePrefix = "";
                                            MainHook.settings.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            item.resetValue(SettingListView.this.adapter, position);
                                        }
                                    });
                                    SettingActivity.this.showDialog(builder.build());
                                    break;
                                }
                                case 2: {
                                    final DialogBuilder.TextDialogBuilder builder = new DialogBuilder.TextDialogBuilder();
                                    builder.setTitle(item.title);
                                    builder.setText(HookSettings.chatEnterViewMessageSuffix);
                                    builder.content.editText.setMaxLines(10);
                                    builder.setNeutralButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                    builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener(){

                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            EditText editText = ((Dialog) dialog).findViewById(android.R.id.edit);
                                            HookSettings.chatEnterViewMessageSuffix = editText.getText().toString();
                                            if (TextUtils.isEmpty(HookSettings.chatEnterViewMessageSuffix)) {
                                                MainHook.settings.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                item.resetValue(SettingListView.this.adapter, position);
                                                return;
                                            }
                                            MainHook.settings.putString(HookSettings.chatEnterViewMessageSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            item.updateValue(true, SettingListView.this.adapter, position);
                                            item.summary = HookSettings.chatEnterViewMessageSuffix;
                                            SettingListView.this.adapter.notifyItemChanged(position);
                                        }
                                    });
                                    builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener(){

                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            HookSettings.chatEnterViewMessageSuffix = "";
                                            MainHook.settings.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            item.resetValue(SettingListView.this.adapter, position);
                                        }
                                    });
                                    SettingActivity.this.showDialog(builder.build());
                                }
                            }
                        } else if (item.itemClass == CellViewBinder.class) {
                            int index = -1;
                            switch (item.key.hashCode()) {
                                case -1129562048: {
                                    if (!item.key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) break;
                                    index = 0;
                                    break;
                                }
                                case -1397300725: {
                                    if (!item.key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) break;
                                    index = 1;
                                }
                            }
                            switch (index) {
                                case 0: {
                                    final DialogBuilder.PickerDialogBuilder builder = new DialogBuilder.PickerDialogBuilder();
                                    builder.setTitle(item.title);
                                    builder.setMinValue(1);
                                    builder.setMaxValue(32);
                                    builder.setValue((Integer)item.value);
                                    builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener(){

                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            NumberPicker numberPicker = ((Dialog) dialog).findViewById(R.id.picker);
                                            numberPicker.clearFocus();
                                            HookSettings.setIntSetting(numberPicker.getValue(), item.key);
                                            item.updateValue(numberPicker.getValue(), SettingListView.this.adapter, position);
                                        }
                                    });
                                    builder.setNeutralButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                    builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener(){

                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            HookSettings.setIntSetting((Integer)item.defaultValue, item.key);
                                            item.resetValue(SettingListView.this.adapter, position);
                                        }
                                    });
                                    SettingActivity.this.showDialog(builder.build());
                                    break;
                                }
                                case 1: {
                                    final DialogBuilder.PickerDialogBuilder builder = new DialogBuilder.PickerDialogBuilder();
                                    builder.setTitle(item.title);
                                    builder.setMessage(2131492973);
                                    builder.setMinValue(0);
                                    builder.setMaxValue(Integer.MAX_VALUE - 1);
                                    builder.setValue((Integer)item.value);
                                    builder.setNeutralButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                    builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener(){

                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            NumberPicker numberPicker = ((Dialog) dialog).findViewById(R.id.picker);
                                            numberPicker.clearFocus();
                                            HookSettings.setIntSetting(numberPicker.getValue(), item.key);
                                            item.updateValue(HookSettings.customRecentStickersNumber, SettingListView.this.adapter, position);
                                        }
                                    });
                                    builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener(){

                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            HookSettings.setIntSetting((Integer)item.defaultValue, item.key);
                                            item.resetValue(SettingListView.this.adapter, position);
                                        }
                                    });
                                    SettingActivity.this.showDialog(builder.build());
                                }
                            }
                        }
                    } else if (item.key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        SettingListView.this.adapter.notifyDataSetChanged();
                    } else if (item.key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        FlagCaller.disableFlag(SettingActivity.this.callHost());
                    } else if (item.key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        SystemCalls.postDelayed(new Runnable(){

                            @Override
                            public final void run() {
                                LinkUtils.restartApp(SettingActivity.this.getActivity());
                            }
                        }, 500L);
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key)) {
                        if ((Boolean)item.value) {
                            HideStories.instance.enable();
                        } else {
                            HideStories.instance.disable();
                        }
                        FlagCaller.disableFlag(SettingActivity.this.callHost());
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key)) {
                        if ((Boolean)item.value) {
                            HideMyStories.instance.enable();
                        } else {
                            HideMyStories.instance.disable();
                        }
                        FlagCaller.disableFlag(SettingActivity.this.callHost());
                    } else if (!(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key))) {
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key)) {
                            FlagCaller.disableFlag(SettingActivity.this.callHost());
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key)) {
                            FlagCaller.disableFlag(SettingActivity.this.callHost());
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key)) {
                            if (!MainHook.isTargetPackage) {
                                if ((Boolean)item.value) {
                                    HideProxySponsor.INSTANCE.enable();
                                } else {
                                    HideProxySponsor.INSTANCE.disable();
                                }
                            }
                            SlotPreferences.resetCounter();
                            int key = IndexedStore.countItems();
                            int value = SlotCounters.countC();
                            SlotCounters.writeArrayAt(key, new Object[0], value);
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key)) {
                            if (!MainHook.isTargetPackage) {
                                if ((Boolean)item.value) {
                                    HideArchivedChats.instance.enable();
                                    SlotPreferences.resetCounter();
                                    int key = IndexedStore.countItems();
                                    int value = SlotCounters.countC();
                                    SlotCounters.writeArrayAt(key, new Object[0], value);
                                } else {
                                    HideArchivedChats.instance.disable();
                                }
                            } else {
                                SlotPreferences.resetCounter();
                                int key = IndexedStore.countItems();
                                int value = SlotCounters.countC();
                                SlotCounters.writeArrayAt(key, new Object[0], value);
                            }
                        }
                    } else {
                        SystemCalls.postDelayed(new Runnable(){

                            @Override
                            public final void run() {
                                LinkUtils.restartApp(SettingActivity.this.getActivity());
                            }
                        }, 500L);
                    }
                }
            });
            this.setOnItemLongClickListener(new SettingItemLongClickListener(this, SettingActivity.this));
        }

        public final class SettingListAdapter
        extends RecyclerListView.ListAdapterBase {
            public Context context;
            public List<HookSettings.SettingItem> entries;

            public SettingListAdapter(Context context, ArrayList arrayList) {
                this.context = context;
                this.entries = arrayList;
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
                switch (viewType) {
                    case 1: {
                        view = CellFrameFactory.createFrame(this.context);
                        view.setBackgroundColor(ResourceTypes.getColor(ResourceTypes.styleRes));
                        break;
                    }
                    case 2: {
                        view = CellLayoutHelper.createLayout(this.context);
                        view.setBackgroundColor(ResourceTypes.getColor(ResourceTypes.styleRes));
                        break;
                    }
                    case 3: {
                        view = CellViewBinder.createLayout(this.context);
                        view.setBackgroundColor(ResourceTypes.getColor(ResourceTypes.styleRes));
                        break;
                    }
                    case 4: {
                        view = CellAlphaHelper.createFrame(this.context);
                        view.setBackgroundColor(ResourceTypes.getColor(ResourceTypes.styleRes));
                        break;
                    }
                    default: {
                        view = CellViewFactory.createView(this.context);
                    }
                }
                return new RecyclerListView.ViewHolder(view);
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                boolean canShow;
                switch (holder.getItemViewType()) {
                    case 1: {
                        HookSettings.SettingItem settingItem = this.entries.get(position);
                        CellFrameFactory.setText(holder.itemView, settingItem.title);
                        break;
                    }
                    case 2: {
                        HookSettings.SettingItem settingItem = this.entries.get(position);
                        boolean canShow2 = SettingListView.this.items.size() - position > 2;
                        if (settingItem.summary == null) {
                            CellLayoutHelper.bindText(holder.itemView, settingItem.title, (Boolean)settingItem.value, canShow2);
                        } else {
                            CellLayoutHelper.bindTextPair(holder.itemView, settingItem.title, settingItem.summary, (Boolean)settingItem.value, canShow2);
                        }
                        CellLayoutHelper.setEnabledAlpha(holder.itemView, this.isEnabled(holder));
                        break;
                    }
                    case 3: {
                        HookSettings.SettingItem settingItem = this.entries.get(position);
                        canShow = SettingListView.this.items.size() - position > 2;
                        Class<?> frameClass = CellViewBinder.frameClass;
                        MethodInvoker.invoke(holder.itemView, StringDecoder.decode(new byte[]{}, new byte[]{}), settingItem.title, settingItem.summary, Boolean.TRUE, canShow);
                        break;
                    }
                    case 4: {
                        HookSettings.SettingItem settingItem = this.entries.get(position);
                        canShow = SettingListView.this.items.size() - position > 2;
                        CellAlphaHelper.setCellText(holder.itemView, settingItem.title, settingItem.summary, (Boolean)settingItem.value, true, canShow);
                    }
                }
            }

            @Override
            public final boolean isEnabled(RecyclerView.ViewHolder holder) {
                int position = holder.getAdapterPosition();
                HookSettings.SettingItem settingItem = this.entries.get(position);
                if ("disableStoriesSaveRestriction".equals(settingItem.key)) {
                    return (Boolean)this.entries.get(position - 1).value;
                }
                if ("hideTimeInStickers".equals(settingItem.key)) {
                    return !HookSettings.realHideTimeForSticker;
                }
                if ("askToSendAudioVideoMessage".equals(settingItem.key)) {
                    return !HookSettings.disableAudioVideoButton;
                }
                return settingItem.isSelectable();
            }
        }
    }
}
