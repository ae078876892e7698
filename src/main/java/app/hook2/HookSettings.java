/*
 * Holds the module's settings as public static fields that hooks read directly, and keeps them in
 * step with MainHook.settings through reflection. Every public static non-final field is one
 * setting, stored under the field's name, and the value it has at class load is recorded in
 * DEFAULTS. load copies the stored values into the fields, and setHooksEnabled and SettingItem
 * switch features through the features map. A SettingItem reads its value from storage when
 * created; on click or reset it writes back, reloads every field, toggles its feature and redraws
 * its row.
 */
package app.hook2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.hook.ModuleResources;

import com.valderex.th.MainHook;
import com.valderex.th.ui.cells.CellAlphaHelper;
import com.valderex.th.ui.cells.CellFrameFactory;
import com.valderex.th.ui.cells.CellLayoutHelper;
import com.valderex.th.ui.cells.CellPositionSetter;
import com.valderex.th.ui.cells.CellViewBinder;
import com.valderex.th.ui.cells.ManageChatUserCell;

import com.valderex.th.function.BlockJoining;
import com.valderex.th.function.ChatActivityEnterViewHint;
import com.valderex.th.function.CustomBlockAccountAvatar;
import com.valderex.th.function.CustomDeleteAccountTime;
import com.valderex.th.function.CustomFormatDateBan;
import com.valderex.th.function.CustomFormatDateJoined;
import com.valderex.th.function.CustomFormatDateOnline;
import com.valderex.th.function.DisableAudioVideoButton;
import com.valderex.th.function.DisableLinkPreviewByDefault;
import com.valderex.th.function.DisablePhotosLimit;
import com.valderex.th.function.DisablePremiumStickersAnimation;
import com.valderex.th.function.DisableReactionsList;
import com.valderex.th.function.DisableRestriction;
import com.valderex.th.function.DisableStatusUpdate;
import com.valderex.th.function.UseMediaStreamInVoip;
import com.valderex.th.function.core.HistoryRecord;
import com.valderex.th.function.core.ShowDrawerHistoryRecordItem;
import com.valderex.th.function.dialog.AddHistoryRecordToDialogList;
import com.valderex.th.function.dialog.AllowOpenSharedFolderChat;
import com.valderex.th.function.dialog.AskToCallVoip;
import com.valderex.th.function.dialog.HideMyStories;
import com.valderex.th.function.dialog.HideStories;
import com.valderex.th.function.dialog.UseCustomHistoryTitleBackIcon;
import com.valderex.th.function.messages.AllowSaveingStories;
import com.valderex.th.function.messages.AskToSendAudioVideoMessage;
import com.valderex.th.function.messages.AskToSendMessage;
import com.valderex.th.function.messages.DoubleTapSelectEaction;
import com.valderex.th.function.messages.FilterZalgo;
import com.valderex.th.function.messages.HiglightAdminLabel;
import com.valderex.th.function.messages.RealHideTimeForSticker;
import com.valderex.th.function.messages.SendLargePhotos;
import com.valderex.th.function.messages.ShieldSponsoredMessages;
import com.valderex.th.function.plus.AddSecondsToTimeInChat;
import com.valderex.th.function.plus.AlwaysShowMediaSpoilers;
import com.valderex.th.function.plus.AlwaysShowSpoilers;
import com.valderex.th.function.plus.ChatSetCustomDateAndTime;
import com.valderex.th.function.plus.ConfirmBeforeSendingGif;
import com.valderex.th.function.plus.DisableJumpingToNextChannel;
import com.valderex.th.function.plus.DisableShortNumberFormat;
import com.valderex.th.function.plus.DisableSwipeToReplyVibration;
import com.valderex.th.function.plus.DisableUsersThemeModifications;
import com.valderex.th.function.plus.DisableVibrations;
import com.valderex.th.function.plus.ForceBlurChatAvailable;
import com.valderex.th.function.plus.ForceShowProxyButton;
import com.valderex.th.function.plus.HideBotKeyboard;
import com.valderex.th.function.plus.HideChatGreeting;
import com.valderex.th.function.plus.HideEmojiStatusReport;
import com.valderex.th.function.plus.HideInstantCamera;
import com.valderex.th.function.plus.HidePremiumEmojisTabs;
import com.valderex.th.function.plus.HidePremiumStickers;
import com.valderex.th.function.plus.HideTimeInStickers;
import com.valderex.th.function.plus.ShowFullBio;
import com.valderex.th.function.plus.ShowIdInProfile;
import com.valderex.th.function.plus.ShowUsername;
import com.valderex.th.function.plus.ViewAllTopicsAsMessages;

import feature.HookFeature;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The module's settings as the hooks read them. Each field is stored in MainHook.settings under
 * its own name; its initial value is the default. features maps each setting key of the settings
 * screens to the feature that the key switches.
 */
public final class HookSettings {

    /**
     * Public, static and not final, so settingFields picks this up as the setting named
     * helperHook. Making a field final or private would drop it from load and from DEFAULTS.
     */
    public static boolean helperHook = true;
    public static boolean helperFunctionInitErrorNotification = true;

    /**
     * A field with no initializer starts as false, and that false becomes its default in DEFAULTS.
     */
    public static boolean historyRecord;
    public static boolean historyRecordDeletedWhenBackFromActionBar;
    public static boolean alwaysSaveChatOffset;
    public static boolean markHistoryMessageAsRead;

    public static boolean askToSendAudioVideoMessage;
    public static boolean disableAudioVideoButton;
    public static boolean hideTimeInStickers;
    public static boolean realHideTimeForSticker;
    public static boolean forceShowDownloadsButton;
    public static boolean forceShowProxyButton;
    /** On as SettingActivity's row shows it. */
    public static boolean askToCallVoip = true;

    /**
     * Number settings. These initial values are their defaults, and load restores them when
     * nothing is stored under the field's name.
     */
    public static int customRecentStickersNumber = 20;
    public static int chatEnterViewMaxLines = 6;
    public static String chatEnterViewHint = "";
    public static boolean chatEnterViewMessagePrefixState;
    public static String chatEnterViewMessagePrefix = "";
    public static boolean chatEnterViewMessageSuffixState;
    public static String chatEnterViewMessageSuffix = "";

    public static boolean commandDisableList;
    public static boolean commandBan;
    public static boolean commandUban;
    public static boolean commandBlock;
    public static boolean commandUblock;
    public static boolean commandKick;
    public static boolean commandKickOnly;
    public static boolean commandRemove;
    public static boolean commandClearDeletedAccount;
    public static boolean commandDeleteMyAllMessage;
    public static boolean commandDeleteAllGroupMyAllMessage;
    public static boolean commandInfo;
    public static boolean commandMedia;
    public static boolean commandMessage;
    public static boolean commandSearch;
    public static boolean commandSetting;
    public static boolean commandSettingDebug;
    public static boolean commandSettingHistory;
    public static boolean commandTopic;

    /**
     * Transfer tuning values. They are stored and defaulted the same way as the other settings.
     */
    public static int initialRequestsCount = 8;
    public static int uploadChunkSize = 128;
    public static int downloadChunkSizeBig = 131072;
    public static int maxDownloadRequests = 4;
    public static int maxDownloadRequestsBig = 4;

    /**
     * A LinkedHashMap keeps insertion order, so setHooksEnabled walks the features in the order of
     * the static block below. The field is final, so settingFields skips it.
     */
    public static final HashMap<String, HookFeature> features = new LinkedHashMap<>();

    /*
     * Setting key and feature, in the order they are switched on (a feature that turns another
     * one off comes after it). Features switched on elsewhere under more conditions
     * (hideProxySponsor, removeArchiveFromList, useDeviceFont, disableCheckAppUpdate) are not here.
     */
    static {
        // The history record feature is put first, ahead of the entries for its drawer item,
        // dialog list row and back icon.
        features.put("historyRecord", HistoryRecord.INSTANCE);
        features.put("historyRecordAddToDrawer", ShowDrawerHistoryRecordItem.INSTANCE);
        features.put("historyRecordAddToDialogList", AddHistoryRecordToDialogList.instance);
        features.put("historyRecordDeletedWhenBackFromActionBarIcon", UseCustomHistoryTitleBackIcon.instance);
        features.put("disableLinkPreviewByDefault", DisableLinkPreviewByDefault.instance);
        features.put("sendLargePhotos", SendLargePhotos.INSTANCE);
        features.put("askToSendAudioVideoMessage", AskToSendAudioVideoMessage.instance);
        features.put("disableAudioVideoButton", DisableAudioVideoButton.INSTANCE);
        features.put("chatEnterViewHintState", ChatActivityEnterViewHint.INSTANCE);
        features.put("disableShortNumberFormat", DisableShortNumberFormat.INSTANCE);
        features.put("forceEnableBlurInChat", ForceBlurChatAvailable.instance);
        features.put("alwaysShowMediaSpoilers", AlwaysShowMediaSpoilers.INSTANCE);
        features.put("alwaysShowSpoilers", AlwaysShowSpoilers.INSTANCE);
        features.put("disableJumpingToNextChannel", DisableJumpingToNextChannel.INSTANCE);
        features.put("hideTimeInStickers", HideTimeInStickers.INSTANCE);
        features.put("realHideTimeForSticker", RealHideTimeForSticker.INSTANCE);
        features.put("disablePremiumStickersAnimation", DisablePremiumStickersAnimation.instance);
        features.put("plusDisableSwipeToReplyVibration", DisableSwipeToReplyVibration.INSTANCE);
        features.put("disableActionsVibrations", DisableVibrations.INSTANCE);
        features.put("hideBotKeyboard", HideBotKeyboard.instance);
        features.put("hideChatGreeting", HideChatGreeting.instance);
        features.put("hideInstantCamera", HideInstantCamera.instance);
        features.put("hidePremiumEmojisTabs", HidePremiumEmojisTabs.INSTANCE);
        features.put("hidePremiumStickers", HidePremiumStickers.INSTANCE);
        features.put("addSecondsToTime", AddSecondsToTimeInChat.INSTANCE);
        features.put("setCustomDateAndTime", ChatSetCustomDateAndTime.INSTANCE);
        features.put("confirmBeforeSending", ConfirmBeforeSendingGif.INSTANCE);
        features.put("disableUsersThemeModifications", DisableUsersThemeModifications.INSTANCE);
        features.put("viewAllTopicsAsMessages", ViewAllTopicsAsMessages.INSTANCE);
        features.put("showUsername", ShowUsername.INSTANCE);
        features.put("showIdInProfile", ShowIdInProfile.INSTANCE);
        features.put("showFullBio", ShowFullBio.INSTANCE);
        features.put("disableReactionsList", DisableReactionsList.instance);
        features.put("doubleTapSelectEaction", DoubleTapSelectEaction.instance);
        features.put("askToSendMessage", AskToSendMessage.instance);
        features.put("askToCallVoip", AskToCallVoip.instance);
        features.put("filterZalgo", FilterZalgo.instance);
        features.put("higLightAdminLabel", HiglightAdminLabel.instance);
        features.put("customDeletedAccountAvatar", CustomBlockAccountAvatar.INSTANCE);
        features.put("shieldSponsoredMessages", ShieldSponsoredMessages.INSTANCE);
        features.put("disableStoriesSaveRestriction", AllowSaveingStories.instance);
        features.put("hideStories", HideStories.instance);
        features.put("hideMyStories", HideMyStories.instance);
        features.put("disableRestriction", DisableRestriction.instance);
        features.put("blockJoining", BlockJoining.INSTANCE);
        features.put("disablePhotosLimit", DisablePhotosLimit.instance);
        features.put("customFormatDateOnline", CustomFormatDateOnline.INSTANCE);
        features.put("customFormatDateJoined", CustomFormatDateJoined.INSTANCE);
        features.put("customFormatDateBan", CustomFormatDateBan.INSTANCE);
        features.put("allowOpenSharedFolderChat", AllowOpenSharedFolderChat.instance);
        features.put("customDeleteAccountTime", CustomDeleteAccountTime.INSTANCE);
        features.put("hideEmojiStatusReport", HideEmojiStatusReport.instance);
        features.put("useMediaStreamInVoip", UseMediaStreamInVoip.INSTANCE);
        features.put("forceShowProxyButton", ForceShowProxyButton.instance);
        features.put("disableStatusUpdate", DisableStatusUpdate.INSTANCE);
    }

    /**
     * Static initializers run in textual order, so every setting field above already holds its
     * initial value when the block below reads it. A setting field declared after that block would
     * be recorded as false, 0 or null.
     */
    public static final HashMap<String, Object> DEFAULTS = new HashMap<>();

    static {
        for (Field field : settingFields()) {
            try {
                // get(null) reads a static field, and primitive values come back boxed. For
                // example, customRecentStickersNumber is recorded as Integer 20.
                DEFAULTS.put(field.getName(), field.get(null));
            } catch (IllegalAccessException e) {
                // Reading a public field of this class does not throw this. It is rethrown
                // unchecked only because get declares it.
                throw new IllegalStateException(e);
            }
        }
    }

    private HookSettings() {
    }

    private static java.util.List<Field> settingFields() {
        java.util.ArrayList<Field> fields = new java.util.ArrayList<>();
        // getDeclaredFields gives no guaranteed order, so nothing may depend on the order of the
        // settings.
        for (Field field : HookSettings.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // This filter defines what a setting is. features and DEFAULTS are final, and
            // SettingItem's fields belong to the nested class, so only the setting fields pass.
            if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** Reads every setting from MainHook.settings; a setting that is not stored takes its default. */
    public static void load() {
        for (Field field : settingFields()) {
            try {
                // Field.set unboxes the stored value and throws IllegalArgumentException when its
                // type does not fit the field. For example, a boolean field needs a Boolean. That
                // exception is not caught here.
                field.set(null, MainHook.settings.get(field.getName(), DEFAULTS.get(field.getName())));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void setIntSetting(int value, String key) {
        // Value comes before key, matching putInt.
        MainHook.settings.putInt(value, key);
        // Reloads every field, not only this one, so hooks see the new value right away.
        load();
    }

    /** Switches on each feature whose key is on, or, when hooks are off, every feature off. */
    public static void setHooksEnabled(boolean enabled) {
        // When enabled is false, every feature is disabled whatever its key says. For example,
        // setHooksEnabled(false) turns historyRecord off even when its key is on.
        for (Map.Entry<String, HookFeature> entry : features.entrySet()) {
            if (enabled && MainHook.settings.isEnabled(entry.getKey())) {
                entry.getValue().enable();
            } else {
                entry.getValue().disable();
            }
        }
    }

    /** One row of a settings list: a header, a title, a switch, a number or text, or a person. */
    public static final class SettingItem {
        /** Width of a row's switch, at its end. */
        private static final float SWITCH_WIDTH_DP = 76f;

        /**
         * Set for rows shown in a particular cell class, which getViewType maps to a view type. It
         * is null for toggles and headers, which use viewType instead.
         */
        public Class<?> itemClass;
        public String key;
        public String title;
        public String summary;
        /**
         * The current value read from storage. In the code below it is a Boolean for switches and
         * an Integer for number rows.
         */
        public Object value;
        public Object defaultValue;
        /**
         * Read only when itemClass is null. createToggle sets it to 2, and other rows without an
         * itemClass keep 0.
         */
        private int viewType;

        public static SettingItem createHeader() {
            // Every field is null and viewType is 0, so getViewType gives 0 and isSelectable gives
            // false.
            return new SettingItem();
        }

        public static SettingItem createLinked(int titleRes, Class<?> itemClass) {
            // The title text comes from the module's resources, not the host's.
            return createTitled(itemClass, ModuleResources.getStringById(titleRes));
        }

        public static SettingItem createTitled(Class<?> itemClass, String title) {
            SettingItem item = new SettingItem();
            item.itemClass = itemClass;
            item.title = title;
            return item;
        }

        public static SettingItem createSubtitled(Class<?> itemClass, String title, String summary, Object value) {
            SettingItem item = createTitled(itemClass, title);
            item.summary = summary;
            item.value = value;
            return item;
        }

        public static SettingItem createToggle(String key, String title, String summary, Boolean defaultValue) {
            // itemClass stays null, so getViewType returns the viewType set on the next line.
            SettingItem item = stored(null, key, title, defaultValue);
            item.viewType = 2;
            item.summary = summary;
            return item;
        }

        public static SettingItem createToggleWithResIds(String key, int titleRes, int summaryRes, Boolean defaultValue) {
            return createToggle(key, ModuleResources.getStringById(titleRes), ModuleResources.getStringById(summaryRes), defaultValue);
        }

        public static SettingItem createWithResId(Class<?> itemClass, String key, int titleRes, Object defaultValue) {
            SettingItem item = stored(itemClass, key, ModuleResources.getStringById(titleRes), defaultValue);
            // Number rows show their value as the summary. For example, a default of 20 gives
            // "20".
            if (item.value instanceof Integer) {
                item.refreshSummary();
            }
            return item;
        }

        /** A setting shown with a second value: its text, or for a number setting the number itself. */
        public static SettingItem createWithExtra(Class<?> itemClass, String key, int titleRes, Object defaultValue, Object extra) {
            SettingItem item = createWithResId(itemClass, key, titleRes, defaultValue);
            // Applies only when createWithResId left summary null, which means the value is not an
            // Integer. A number row keeps its number as the summary.
            if (item.summary == null) {
                item.summary = String.valueOf(extra);
            }
            return item;
        }

        private static SettingItem stored(Class<?> itemClass, String key, String title, Object defaultValue) {
            SettingItem item = createTitled(itemClass, title);
            item.key = key;
            item.defaultValue = defaultValue;
            // A stored value wins over defaultValue. The item keeps both so that resetValue can go
            // back to the default.
            item.value = MainHook.settings.get(key, defaultValue);
            return item;
        }

        public int getViewType() {
            // A row without a cell class uses its own viewType: 2 for toggles, and 0 for headers
            // and plain titled rows.
            if (itemClass == null) {
                return viewType;
            }
            // A row names the cell it is shown in.
            if (itemClass == CellFrameFactory.class) {
                return 1;
            } else if (itemClass == CellLayoutHelper.class) {
                return 2;
            } else if (itemClass == CellViewBinder.class) {
                return 3;
            } else if (itemClass == CellAlphaHelper.class) {
                return 4;
            } else if (itemClass == ManageChatUserCell.class) {
                return 7;
            } else if (itemClass == CellPositionSetter.class) {
                return 8;
            }
            // Any class not listed above gets 0, the same as a header.
            return 0;
        }

        public boolean isSelectable() {
            int type = getViewType();
            // Rows of type 0 (headers and unlisted classes) and type 1 (CellFrameFactory rows) are
            // not selectable.
            return type != 0 && type != 1;
        }

        /**
         * A click on the row: a switch row is switched (a row with text beside its switch only
         * when the switch itself is hit) and true is returned; any other row is left to the caller.
         */
        public boolean onItemClick(View view, RecyclerView.Adapter<?> adapter, int position, float x) {
            // Only Boolean rows are handled here. Number and text rows return false, so the caller
            // deals with them.
            if (!(value instanceof Boolean)) {
                return false;
            }
            if (getViewType() == 4) {
                // Converts dp to pixels. At density 3.0 the switch area is 228 px wide.
                float switchWidth = view.getResources().getDisplayMetrics().density * SWITCH_WIDTH_DP;
                // The switch sits at the row's end, which is the left edge in right-to-left
                // layouts. For example, on a 1080 px row at density 3, taps count at x >= 852 in
                // left-to-right layouts and at x <= 228 in right-to-left ones.
                boolean onSwitch = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? x <= switchWidth : x >= view.getWidth() - switchWidth;
                if (!onSwitch) {
                    return false;
                }
            }
            // value is known to be a Boolean here because of the check at the top.
            updateValue(!(Boolean) value, adapter, position);
            return true;
        }

        /** Stores a new value, applies it to the settings and the feature it switches, and redraws the row. */
        public void updateValue(Object newValue, RecyclerView.Adapter<?> adapter, int position) {
            value = newValue;
            if (newValue instanceof Boolean) {
                // Booleans go through setEnabled, the same store that setHooksEnabled reads with
                // isEnabled.
                MainHook.settings.setEnabled(key, (Boolean) newValue);
            } else if (newValue instanceof Integer) {
                // Integers are stored with putInt, value before key, and the summary is updated to
                // the new number.
                MainHook.settings.putInt((Integer) newValue, key);
                refreshSummary();
            }
            apply(adapter, position);
        }

        /** Back to the default: the stored value is removed. */
        public void resetValue(RecyclerView.Adapter<?> adapter, int position) {
            value = defaultValue;
            // Removing the key makes load fall back to DEFAULTS for the field with that name.
            MainHook.settings.remove(key);
            // As in createWithResId, only number rows show their value as the summary.
            if (value instanceof Integer) {
                refreshSummary();
            }
            apply(adapter, position);
        }

        public void refreshSummary() {
            summary = String.valueOf(value);
        }

        private void apply(RecyclerView.Adapter<?> adapter, int position) {
            // Reloads all fields first, so a feature that reads HookSettings sees the new value
            // when it is enabled.
            load();
            HookFeature feature = features.get(key);
            if (feature != null) {
                // Only a value of exactly Boolean.TRUE enables the feature; false or any other
                // value disables it. A row whose key is not in features only changes the setting.
                if (Boolean.TRUE.equals(value)) {
                    feature.enable();
                } else {
                    feature.disable();
                }
            }
            // Redraws just this row, so its switch or summary shows the new value.
            adapter.notifyItemChanged(position);
        }
    }
}
