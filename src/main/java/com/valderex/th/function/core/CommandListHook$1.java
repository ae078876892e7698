/*
 * Runs after a hooked method and builds a map of command entries, each keyed by a decoded string
 * and valued with a localized description from LocalizedStrings.resolveString. Which entries go in
 * depends on HookSettings flags, on whether the chat's dialog id equals
 * IndexedStore.selectedUserId(), on LinkUtils.isEnabledFor for that dialog, on
 * MainHook.isTargetPackage, and, for the topic entry, on ChatActivityRegistry's record of the
 * dialog. A non-empty map is wrapped by MainHook.buildRecord and passed, with the selected user
 * id, to a reflectively called method on the hooked call's first argument.
 */
package com.valderex.th.function.core;

import com.valderex.th.MainHook;
import com.valderex.th.R;
import com.valderex.th.bean.ChatActivityBean;

import de.robv.android.xposed.XC_MethodHook;

import codec.StringDecoder;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import java.util.HashMap;

import app.hook2.LinkUtils;
import app.hook2.HookSettings;

import app.storage.ChatActivityRegistry;
import app.storage.LocalizedStrings;

import app.bridge.IndexedStore;

/**
 * Hook callback whose work is all in runAfter; it keeps no fields, so one instance can serve every
 * call.
 */
class CommandListHook$1 extends SafeHook {
    public CommandListHook$1() {
    }

    @Override
    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
        // The dialog id comes from a long field of the hooked object, and every per-chat check
        // below is keyed on this value.
        long dialogId = XposedReflect.getLongField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When this is true, the info, media, message, setting, setting-debug and setting-history
        // entries are added whatever the settings say, because || binds looser than &&; for
        // example, with isMyChat true and commandDisableList false, the info entry is still added.
        boolean isMyChat = dialogId == IndexedStore.selectedUserId();
        HashMap<String, String> hashMap = new HashMap<>();
        // Apart from the isMyChat cases, each entry needs commandDisableList plus its own flag;
        // ban, unban, clear-deleted-account, kick, kick-only and remove also need
        // LinkUtils.isEnabledFor(dialogId) to hold for this chat.
        if (HookSettings.commandDisableList && HookSettings.commandBan && LinkUtils.isEnabledFor(dialogId)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_ban, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandUban && LinkUtils.isEnabledFor(dialogId)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_uban, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandClearDeletedAccount && LinkUtils.isEnabledFor(dialogId)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_clear_deleted_account, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // Block and unblock are gated by settings alone, with no per-dialog check.
        if (HookSettings.commandDisableList && HookSettings.commandBlock) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_block, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandUblock) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_ublock, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (isMyChat || HookSettings.commandDisableList && HookSettings.commandInfo) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_info, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandKick && LinkUtils.isEnabledFor(dialogId)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_kick, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandKickOnly && LinkUtils.isEnabledFor(dialogId)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_kick_only, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // Outside the chat matching the selected user id, media and message also need
        // MainHook.isTargetPackage to be true.
        if (isMyChat || HookSettings.commandDisableList && HookSettings.commandMedia && MainHook.isTargetPackage) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_media, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (isMyChat || HookSettings.commandDisableList && HookSettings.commandMessage && MainHook.isTargetPackage) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_message, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // Search, like block, needs only its two settings flags.
        if (HookSettings.commandDisableList && HookSettings.commandSearch) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_search, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandRemove && LinkUtils.isEnabledFor(dialogId)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_remove, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (isMyChat || HookSettings.commandDisableList && HookSettings.commandSetting) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_setting, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (isMyChat || HookSettings.commandDisableList && HookSettings.commandSettingDebug) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_setting_debug, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (isMyChat || HookSettings.commandDisableList && HookSettings.commandSettingHistory) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_setting_history, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // The topic entry needs a registry record for this dialog with isTopic set; a null lookup
        // result just skips the entry.
        if (HookSettings.commandDisableList && HookSettings.commandTopic) {
            ChatActivityBean enterInfo = ChatActivityRegistry.findByDialogId(dialogId);
            if (enterInfo != null && enterInfo.isTopic)
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_topic, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // The two delete-message entries are gated by settings alone, like block and search.
        if (HookSettings.commandDisableList && HookSettings.commandDeleteMyAllMessage) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_delete_my_all_message, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandDeleteAllGroupMyAllMessage) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.command_delete_all_group_my_all_message, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // With an empty map the hooked call's argument is left untouched; otherwise the selected
        // user id is read twice, once as the direct argument and once for buildRecord.
        if (!hashMap.isEmpty()) {
            XposedReflect.callMethod(param.args[0], StringDecoder.decode(new byte[]{}, new byte[]{}), IndexedStore.selectedUserId(), MainHook.buildRecord(IndexedStore.selectedUserId(), hashMap));
        }
    }
}
