package com.valderex.th.function.core;

import com.valderex.th.MainHook;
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

class CommandListHook$1 extends SafeHook {
    public CommandListHook$1() {
    }

    @Override
    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
        long dialogId = XposedReflect.getLongField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isMyChat = dialogId == IndexedStore.readLongLast();
        HashMap<String, String> hashMap = new HashMap<>();
        if (HookSettings.commandDisableList && HookSettings.commandBan && LinkUtils.isEnabledFor(dialogId)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492929, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandUban && LinkUtils.isEnabledFor(dialogId)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492950, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandClearDeletedAccount && LinkUtils.isEnabledFor(dialogId)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492932, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandBlock) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492931, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandUblock) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492951, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (isMyChat || HookSettings.commandDisableList && HookSettings.commandInfo) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492937, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandKick && LinkUtils.isEnabledFor(dialogId)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492939, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandKickOnly && LinkUtils.isEnabledFor(dialogId)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492938, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (isMyChat || HookSettings.commandDisableList && HookSettings.commandMedia && MainHook.isTargetPackage) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492942, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (isMyChat || HookSettings.commandDisableList && HookSettings.commandMessage && MainHook.isTargetPackage) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492943, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandSearch) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492944, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandRemove && LinkUtils.isEnabledFor(dialogId)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492948, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (isMyChat || HookSettings.commandDisableList && HookSettings.commandSetting) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492946, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (isMyChat || HookSettings.commandDisableList && HookSettings.commandSettingDebug) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492933, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (isMyChat || HookSettings.commandDisableList && HookSettings.commandSettingHistory) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492936, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandTopic) {
            ChatActivityBean enterInfo = ChatActivityRegistry.findByDialogId(dialogId);
            if (enterInfo != null && enterInfo.isTopic)
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492949, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandDeleteMyAllMessage) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492935, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (HookSettings.commandDisableList && HookSettings.commandDeleteAllGroupMyAllMessage) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(2131492934, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (!hashMap.isEmpty()) {
            XposedReflect.callMethod(param.args[0], StringDecoder.decode(new byte[]{}, new byte[]{}), IndexedStore.readLongLast(), MainHook.buildRecord(IndexedStore.readLongLast(), hashMap));
        }
    }
}
