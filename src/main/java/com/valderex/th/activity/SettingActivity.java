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
import app.hook2.HookSettings;
import app.hook2.LinkUtils;
import app.reflect2.MethodInvoker;
import app.storage.LocalizedStrings;
import text.StringDecoder;
import app.ui.FlagCaller;
import app.ui.HookableLifecycleHost;
import app.ui.ResourceTypes;

import java.util.ArrayList;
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
        ActionBar.setBackButtonImage(ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})), layout);
        ActionBar.setLayoutSubtitle(layout, LocalizedStrings.resolveString(R.string.module_settings, StringDecoder.decode(new byte[]{}, new byte[]{})));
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
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY));
            }
        };
        pageContainer.setBackgroundColor(this.getThemeColor(ResourceTypes.colorBackground));
        this.pager = new ViewPagerFixed(context);
        this.pager.setAdapter(new SettingPagerAdapter());
        this.tabs = this.pager.createTabs();
        this.tabs.setBackgroundColor(this.getThemeColor(colorKey));
        pageContainer.addView(this.tabs, LayoutParamsFactory.createTabsParams());
        pageContainer.addView(this.pager, LayoutParamsFactory.createTopMarginParams());
        if (!(this.settingKey == null)) {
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
        return SystemCalls.perceivedBrightness(ResourceTypes.getColor(ResourceTypes.colorSurface)) > 0.721f;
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
                    return LocalizedStrings.resolveString(R.string.messages, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                case 2: {
                    return LocalizedStrings.resolveString(R.string.settings_tab_plus, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                case 3: {
                    return LocalizedStrings.resolveString(R.string.settings_tab_chat, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return LocalizedStrings.resolveString(R.string.settings_tab_basic, StringDecoder.decode(new byte[]{}, new byte[]{}));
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
                    listView.items.add(HookSettings.SettingItem.createWithExtra(CellViewBinder.class, "customRecentStickersNumber", R.string.custom_recent_stickers_number, 20, 0));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("sendLargePhotos", R.string.send_large_photos, R.string.send_large_photos_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("disableLinkPreviewByDefault", R.string.disable_link_preview_by_default, R.string.disable_link_preview_by_default_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "disableAudioVideoButton", R.string.disable_audio_video_button, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("silentSendMessage", R.string.silent_send_message, R.string.silent_send_message_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("alwaysShowSecretMediaTimerButton", R.string.always_show_secret_media_timer_button, R.string.always_show_secret_media_timer_button_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellViewBinder.class, "chatEnterViewMaxLines", R.string.chat_enter_view_max_lines, 6));
                    listView.items.add(HookSettings.SettingItem.createWithExtra(CellAlphaHelper.class, "chatEnterViewHintState", R.string.chat_enter_view_hint_state, Boolean.FALSE, ""));
                    listView.items.add(HookSettings.SettingItem.createWithExtra(CellAlphaHelper.class, "chatEnterViewMessagePrefixState", R.string.chat_enter_view_message_prefix_state, Boolean.FALSE, ""));
                    listView.items.add(HookSettings.SettingItem.createWithExtra(CellAlphaHelper.class, "chatEnterViewMessageSuffixState", R.string.chat_enter_view_message_suffix_state, Boolean.FALSE, ""));
                    listView.items.add(HookSettings.SettingItem.createHeader());
                    break;
                }
                case 2: {
                    listView.items.add(HookSettings.SettingItem.createLinked(R.string.general, CellFrameFactory.class));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("useDeviceFont", R.string.use_device_font, R.string.use_device_font_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "showAndroidEmoji", R.string.show_android_emoji, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createHeader());
                    listView.items.add(HookSettings.SettingItem.createLinked(R.string.chat_list, CellFrameFactory.class));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hideProxySponsor", R.string.hide_proxy_sponsor, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "forceShowDownloadsButton", R.string.force_show_downloads_button, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "removeArchiveFromList", R.string.remove_archive_from_list, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createHeader());
                    listView.items.add(HookSettings.SettingItem.createLinked(R.string.message_display, CellFrameFactory.class));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("disableShortNumberFormat", R.string.disable_short_number_format, R.string.disable_short_number_format_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("forceEnableBlurInChat", R.string.force_enable_blur_in_chat, R.string.force_enable_blur_in_chat_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "alwaysShowMediaSpoilers", R.string.always_show_media_spoilers, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "alwaysShowSpoilers", R.string.always_show_spoilers, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "disableJumpingToNextChannel", R.string.disable_jumping_to_next_channel, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hideTimeInStickers", R.string.hide_time_in_stickers, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "disablePremiumStickersAnimation", R.string.disable_premium_stickers_animation, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "plusDisableSwipeToReplyVibration", R.string.plus_disable_swipe_to_reply_vibration, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "disableActionsVibrations", R.string.disable_actions_vibrations, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hideBotKeyboard", R.string.hide_bot_keyboard, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hideChatGreeting", R.string.hide_chat_greeting, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hideInstantCamera", R.string.hide_instant_camera, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hidePremiumEmojisTabs", R.string.hide_premium_emojis_tabs, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hidePremiumStickers", R.string.hide_premium_stickers, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "addSecondsToTime", R.string.add_seconds_to_time, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "setCustomDateAndTime", R.string.set_custom_date_and_time, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "confirmBeforeSending", R.string.confirm_before_sending, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "disableUsersThemeModifications", R.string.disable_users_theme_modifications, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createHeader());
                    listView.items.add(HookSettings.SettingItem.createTitled(CellFrameFactory.class, "Topics"));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "viewAllTopicsAsMessages", R.string.view_all_topics_as_messages, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "openTopicsAsNormalGroups", R.string.open_topics_as_normal_groups, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createHeader());
                    listView.items.add(HookSettings.SettingItem.createLinked(R.string.names_and_ids, CellFrameFactory.class));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "showUsername", R.string.show_username, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "showIdInProfile", R.string.show_id_in_profile, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createHeader());
                    listView.items.add(HookSettings.SettingItem.createLinked(R.string.profile, CellFrameFactory.class));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "showFullBio", R.string.show_full_bio, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createHeader());
                    break;
                }
                case 1: {
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "disableReactionsList", R.string.disable_reactions_list, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "doubleTapSelectEaction", R.string.double_tap_select_reaction, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "deleteMessagesOptionAlso", R.string.delete_messages_option_also, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "askToSendMessage", R.string.ask_to_send_message, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "askToSendAudioVideoMessage", R.string.ask_to_send_audio_video_message, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("askToSendCommand", R.string.ask_to_send_command, R.string.ask_to_send_command_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "askToCallVoip", R.string.ask_to_call_voip, Boolean.TRUE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("filterZalgo", R.string.filter_zalgo, R.string.filter_zalgo_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("higLightAdminLabel", R.string.highlight_admin_label, R.string.highlight_admin_label_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("customDeletedAccountAvatar", R.string.custom_deleted_account_avatar, R.string.custom_deleted_account_avatar_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("blockDisposableMediaMessage", R.string.block_disposable_media_message, R.string.block_disposable_media_message_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("realHideTimeForSticker", R.string.real_hide_time_for_sticker, R.string.real_hide_time_for_sticker_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "shieldSponsoredMessages", R.string.shield_sponsored_messages, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("blockRecallMessage", R.string.block_recall_message, R.string.block_recall_message_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createHeader());
                    break;
                }
                default: {
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("disableSecurityWindows", R.string.disable_security_windows, R.string.disable_security_windows_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("always_save", R.string.always_save, R.string.always_save_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("localPremium", R.string.local_premium, R.string.local_premium_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("disableStoriesSaveRestriction", R.string.disable_stories_save_restriction, R.string.disable_stories_save_restriction_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hideStories", R.string.hide_stories, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("hideMyStories", R.string.hide_my_stories, R.string.hide_my_stories_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("disableRestriction", R.string.disable_restriction, R.string.disable_restriction_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("blockJoining", R.string.block_joining, R.string.block_joining_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "askToPageDown", R.string.ask_to_page_down, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "disablePhotosLimit", R.string.disable_photos_limit, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("disableShareMyPhoneNumber", R.string.disable_share_my_phone_number, R.string.disable_share_my_phone_number_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("customFormatDateOnline", R.string.custom_format_date_online, R.string.custom_format_date_online_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "customFormatDateJoined", R.string.custom_format_date_joined, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "customFormatDateBan", R.string.custom_format_date_ban, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("allowOpenSharedFolderChat", R.string.allow_open_shared_folder_chat, R.string.allow_open_shared_folder_chat_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "customDeleteAccountTime", R.string.custom_delete_account_time, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "hideEmojiStatusReport", R.string.hide_emoji_status_report, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "useMediaStreamInVoip", R.string.use_media_stream_in_voip, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createWithResId(CellLayoutHelper.class, "forceShowProxyButton", R.string.force_show_proxy_button, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("disableStatusUpdate", R.string.disable_status_update, R.string.disable_status_update_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createToggleWithResIds("disableCheckAppUpdate", R.string.disable_check_app_update, R.string.disable_check_app_update_des, Boolean.FALSE));
                    listView.items.add(HookSettings.SettingItem.createHeader());
                }
            }
            if (listView.adapter != null) {
                listView.adapter.notifyDataSetChanged();
            }
        }
    }

    public final class SettingListView
    extends RecyclerListView {
        public VerticalLayoutManager layoutManager;
        public ArrayList items;
        public SettingListAdapter adapter;

        public SettingListView(Context context) {
            super(context);
            this.setItemAnimator(null);
            this.setLayoutAnimation(null);
            this.layoutManager = new VerticalLayoutManager();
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
                                    builder.setMessage(R.string.custom_recent_stickers_number_des);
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
                            SlotPreferences.sortDialogs();
                            int key = IndexedStore.selectedAccount();
                            int value = SlotCounters.countC();
                            SlotCounters.writeArrayAt(key, new Object[0], value);
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key)) {
                            if (!MainHook.isTargetPackage) {
                                if ((Boolean)item.value) {
                                    HideArchivedChats.instance.enable();
                                    SlotPreferences.sortDialogs();
                                    int key = IndexedStore.selectedAccount();
                                    int value = SlotCounters.countC();
                                    SlotCounters.writeArrayAt(key, new Object[0], value);
                                } else {
                                    HideArchivedChats.instance.disable();
                                }
                            } else {
                                SlotPreferences.sortDialogs();
                                int key = IndexedStore.selectedAccount();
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
