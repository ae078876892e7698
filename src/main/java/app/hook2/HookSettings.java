package app.hook2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.hook.HookUtils;
import app.hook.ModuleResources;

import com.valderex.th.MainHook;
import com.valderex.th.ui.cells.CellAlphaHelper;
import com.valderex.th.ui.cells.CellFrameFactory;
import com.valderex.th.ui.cells.CellLayoutHelper;
import com.valderex.th.ui.cells.CellPositionSetter;
import com.valderex.th.ui.cells.CellViewBinder;
import com.valderex.th.ui.cells.ManageChatUserCell;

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

    public static boolean helperHook = true;
    public static boolean helperFunctionInitErrorNotification = true;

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

    public static int initialRequestsCount = 8;
    public static int uploadChunkSize = 128;
    public static int downloadChunkSizeBig = 131072;
    public static int maxDownloadRequests = 4;
    public static int maxDownloadRequestsBig = 4;

    public static final HashMap<String, HookFeature> features = new LinkedHashMap<>();

    /**
     * Setting key and feature class, in the order they are switched on (a feature that turns
     * another one off comes after it). Features switched on elsewhere under more conditions
     * (hideProxySponsor, removeArchiveFromList, useDeviceFont, disableCheckAppUpdate) are not here.
     */
    private static final String[][] FEATURE_CLASSES = {
            {"historyRecord", "com.valderex.th.function.core.HistoryRecord"},
            {"historyRecordAddToDrawer", "com.valderex.th.function.core.ShowDrawerHistoryRecordItem"},
            {"historyRecordAddToDialogList", "com.valderex.th.function.dialog.AddHistoryRecordToDialogList"},
            {"historyRecordDeletedWhenBackFromActionBarIcon", "com.valderex.th.function.dialog.UseCustomHistoryTitleBackIcon"},
            {"disableLinkPreviewByDefault", "com.valderex.th.function.DisableLinkPreviewByDefault"},
            {"sendLargePhotos", "com.valderex.th.function.messages.SendLargePhotos"},
            {"askToSendAudioVideoMessage", "com.valderex.th.function.messages.AskToSendAudioVideoMessage"},
            {"disableAudioVideoButton", "com.valderex.th.function.DisableAudioVideoButton"},
            {"chatEnterViewHintState", "com.valderex.th.function.ChatActivityEnterViewHint"},
            {"disableShortNumberFormat", "com.valderex.th.function.plus.DisableShortNumberFormat"},
            {"forceEnableBlurInChat", "com.valderex.th.function.plus.ForceBlurChatAvailable"},
            {"alwaysShowMediaSpoilers", "com.valderex.th.function.plus.AlwaysShowMediaSpoilers"},
            {"alwaysShowSpoilers", "com.valderex.th.function.plus.AlwaysShowSpoilers"},
            {"disableJumpingToNextChannel", "com.valderex.th.function.plus.DisableJumpingToNextChannel"},
            {"hideTimeInStickers", "com.valderex.th.function.plus.HideTimeInStickers"},
            {"realHideTimeForSticker", "com.valderex.th.function.messages.RealHideTimeForSticker"},
            {"disablePremiumStickersAnimation", "com.valderex.th.function.DisablePremiumStickersAnimation"},
            {"plusDisableSwipeToReplyVibration", "com.valderex.th.function.plus.DisableSwipeToReplyVibration"},
            {"disableActionsVibrations", "com.valderex.th.function.plus.DisableVibrations"},
            {"hideBotKeyboard", "com.valderex.th.function.plus.HideBotKeyboard"},
            {"hideChatGreeting", "com.valderex.th.function.plus.HideChatGreeting"},
            {"hideInstantCamera", "com.valderex.th.function.plus.HideInstantCamera"},
            {"hidePremiumEmojisTabs", "com.valderex.th.function.plus.HidePremiumEmojisTabs"},
            {"hidePremiumStickers", "com.valderex.th.function.plus.HidePremiumStickers"},
            {"addSecondsToTime", "com.valderex.th.function.plus.AddSecondsToTimeInChat"},
            {"setCustomDateAndTime", "com.valderex.th.function.plus.ChatSetCustomDateAndTime"},
            {"confirmBeforeSending", "com.valderex.th.function.plus.ConfirmBeforeSendingGif"},
            {"disableUsersThemeModifications", "com.valderex.th.function.plus.DisableUsersThemeModifications"},
            {"viewAllTopicsAsMessages", "com.valderex.th.function.plus.ViewAllTopicsAsMessages"},
            {"showUsername", "com.valderex.th.function.plus.ShowUsername"},
            {"showIdInProfile", "com.valderex.th.function.plus.ShowIdInProfile"},
            {"showFullBio", "com.valderex.th.function.plus.ShowFullBio"},
            {"disableReactionsList", "com.valderex.th.function.DisableReactionsList"},
            {"doubleTapSelectEaction", "com.valderex.th.function.messages.DoubleTapSelectEaction"},
            {"askToSendMessage", "com.valderex.th.function.messages.AskToSendMessage"},
            {"askToCallVoip", "com.valderex.th.function.dialog.AskToCallVoip"},
            {"filterZalgo", "com.valderex.th.function.messages.FilterZalgo"},
            {"higLightAdminLabel", "com.valderex.th.function.messages.HiglightAdminLabel"},
            {"customDeletedAccountAvatar", "com.valderex.th.function.CustomBlockAccountAvatar"},
            {"shieldSponsoredMessages", "com.valderex.th.function.messages.ShieldSponsoredMessages"},
            {"disableStoriesSaveRestriction", "com.valderex.th.function.messages.AllowSaveingStories"},
            {"hideStories", "com.valderex.th.function.dialog.HideStories"},
            {"hideMyStories", "com.valderex.th.function.dialog.HideMyStories"},
            {"disableRestriction", "com.valderex.th.function.DisableRestriction"},
            {"blockJoining", "com.valderex.th.function.BlockJoining"},
            {"disablePhotosLimit", "com.valderex.th.function.DisablePhotosLimit"},
            {"customFormatDateOnline", "com.valderex.th.function.CustomFormatDateOnline"},
            {"customFormatDateJoined", "com.valderex.th.function.CustomFormatDateJoined"},
            {"customFormatDateBan", "com.valderex.th.function.CustomFormatDateBan"},
            {"allowOpenSharedFolderChat", "com.valderex.th.function.dialog.AllowOpenSharedFolderChat"},
            {"customDeleteAccountTime", "com.valderex.th.function.CustomDeleteAccountTime"},
            {"hideEmojiStatusReport", "com.valderex.th.function.plus.HideEmojiStatusReport"},
            {"useMediaStreamInVoip", "com.valderex.th.function.UseMediaStreamInVoip"},
            {"forceShowProxyButton", "com.valderex.th.function.plus.ForceShowProxyButton"},
            {"disableStatusUpdate", "com.valderex.th.function.DisableStatusUpdate"},
    };

    private static final HashMap<String, Object> DEFAULTS = new HashMap<>();

    static {
        for (Field field : settingFields()) {
            try {
                DEFAULTS.put(field.getName(), field.get(null));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private HookSettings() {
    }

    private static java.util.List<Field> settingFields() {
        java.util.ArrayList<Field> fields = new java.util.ArrayList<>();
        for (Field field : HookSettings.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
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
                field.set(null, MainHook.settings.get(field.getName(), DEFAULTS.get(field.getName())));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The static instance of a feature class, or null while the class is not in the build. */
    public static HookFeature feature(String className) {
        Class<?> featureClass;
        try {
            featureClass = Class.forName(className, true, HookSettings.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        } catch (LinkageError e) {
            Throwable cause = e instanceof ExceptionInInitializerError ? e.getCause() : e;
            HookUtils.logError(className, cause);
            HookFeature.events.onNext(cause);
            return null;
        }
        for (Field field : featureClass.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == featureClass) {
                try {
                    return (HookFeature) field.get(null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /** Fills features with the feature classes that are in the build. */
    public static void loadFeatures() {
        for (String[] entry : FEATURE_CLASSES) {
            HookFeature feature = feature(entry[1]);
            if (feature != null) {
                features.put(entry[0], feature);
            }
        }
    }

    public static void setIntSetting(int value, String key) {
        MainHook.settings.putInt(value, key);
        load();
    }

    /** Switches on each feature whose key is on, or, when hooks are off, every feature off. */
    public static void setHooksEnabled(boolean enabled) {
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

        public Class<?> itemClass;
        public String key;
        public String title;
        public String summary;
        public Object value;
        public Object defaultValue;
        private int viewType;

        public static SettingItem createHeader() {
            return new SettingItem();
        }

        public static SettingItem createLinked(int titleRes, Class<?> itemClass) {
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
            if (item.value instanceof Integer) {
                item.refreshSummary();
            }
            return item;
        }

        /** A setting shown with a second value: its text, or for a number setting the number itself. */
        public static SettingItem createWithExtra(Class<?> itemClass, String key, int titleRes, Object defaultValue, Object extra) {
            SettingItem item = createWithResId(itemClass, key, titleRes, defaultValue);
            if (item.summary == null) {
                item.summary = String.valueOf(extra);
            }
            return item;
        }

        private static SettingItem stored(Class<?> itemClass, String key, String title, Object defaultValue) {
            SettingItem item = createTitled(itemClass, title);
            item.key = key;
            item.defaultValue = defaultValue;
            item.value = MainHook.settings.get(key, defaultValue);
            return item;
        }

        public int getViewType() {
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
            return 0;
        }

        public boolean isSelectable() {
            int type = getViewType();
            return type != 0 && type != 1;
        }

        /**
         * A click on the row: a switch row is switched (a row with text beside its switch only
         * when the switch itself is hit) and true is returned; any other row is left to the caller.
         */
        public boolean onItemClick(View view, RecyclerView.Adapter<?> adapter, int position, float x) {
            if (!(value instanceof Boolean)) {
                return false;
            }
            if (getViewType() == 4) {
                float switchWidth = view.getResources().getDisplayMetrics().density * SWITCH_WIDTH_DP;
                boolean onSwitch = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? x <= switchWidth : x >= view.getWidth() - switchWidth;
                if (!onSwitch) {
                    return false;
                }
            }
            updateValue(!(Boolean) value, adapter, position);
            return true;
        }

        /** Stores a new value, applies it to the settings and the feature it switches, and redraws the row. */
        public void updateValue(Object newValue, RecyclerView.Adapter<?> adapter, int position) {
            value = newValue;
            if (newValue instanceof Boolean) {
                MainHook.settings.setEnabled(key, (Boolean) newValue);
            } else if (newValue instanceof Integer) {
                MainHook.settings.putInt((Integer) newValue, key);
                refreshSummary();
            }
            apply(adapter, position);
        }

        /** Back to the default: the stored value is removed. */
        public void resetValue(RecyclerView.Adapter<?> adapter, int position) {
            value = defaultValue;
            MainHook.settings.remove(key);
            if (value instanceof Integer) {
                refreshSummary();
            }
            apply(adapter, position);
        }

        public void refreshSummary() {
            summary = String.valueOf(value);
        }

        private void apply(RecyclerView.Adapter<?> adapter, int position) {
            load();
            HookFeature feature = features.get(key);
            if (feature != null) {
                if (Boolean.TRUE.equals(value)) {
                    feature.enable();
                } else {
                    feature.disable();
                }
            }
            adapter.notifyItemChanged(position);
        }
    }
}
