package com.valderex.th.function.core;

import com.valderex.th.bean.ChatActivityBean;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;

import app.hook2.LinkUtils;

import app.storage.ChatActivityRegistry;
import app.storage.DailyStatusCache;

import bridge.ObjectAccess;
import app.bridge.SparseArrayBridge;

import common.StringDecoder;

import text.ByteCounter;

class SendMessageHook$1 extends SafeHook {
    public SendMessageHook$1() {
    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam methodHookParam) throws Throwable {
        if (methodHookParam.args.length == 1 && SparseArrayBridge.SavedState.bundleClass.isInstance(methodHookParam.args[0])) {
            SparseArrayBridge.SavedState obj = new SparseArrayBridge.SavedState(methodHookParam.args[0]);
            if (obj.description != null) {
                if (ObjectAccess.readBooleanLookup(obj.description)) {
                    DailyStatusCache.getTodayStatus().sendGifCount++;
                } else if (ObjectAccess.readBooleanCheck(obj.description)) {
                    if (ObjectAccess.readBooleanViaLookup(obj.description)) {
                        DailyStatusCache.getTodayStatus().sendVideoStickerCount++;
                    }
                    DailyStatusCache.getTodayStatus().sendStickerCount++;
                }
            }
            int currentAccount = StringDecoder.currentAccount(methodHookParam.thisObject);
            long l = obj.timestamp;
            ChatActivityBean byDialogId = ChatActivityRegistry.findByDialogId(l);
            // Inside a topic, keep the reply attached to the topic's message
            if (byDialogId != null && byDialogId.isTopic) {
                if (!(obj.source == null || obj.source == byDialogId.topicMessageObject)) {
                    obj.target = SendMessageHook.findMessage(currentAccount, byDialogId.chatId, obj.source);
                    if (obj.target == null) {
                        obj.target = byDialogId.topicMessageObject;
                    }
                } else {
                    obj.source = byDialogId.topicMessageObject;
                }
                methodHookParam.args[0] = obj.toBundle();
            }
            Object obj2 = obj.source;
            String str = obj.name;
            if (str != null) {
                if (obj.description == null) {
                    if (LinkUtils.extractName(str) != null) {
                        DailyStatusCache.getTodayStatus().sendCommandCount++;
                    } else {
                        DailyStatusCache.getTodayStatus().sendMessageCount++;
                        DailyStatusCache.getTodayStatus().sendMessageLength += (long) ByteCounter.byteLength(str);
                    }
                }
                if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    obj.name = StringDecoder.decode(new byte[]{}, new byte[]{}) + LinkUtils.decodeNonEmpty(str.substring(str.indexOf(" "))).replace("\n", "").trim();
                    methodHookParam.args[0] = obj.toBundle();
                } else if (SendMessageHook.handleCommand(byDialogId, currentAccount, false, str, l, obj2)) {
                    methodHookParam.setResult(null);
                }
            }
        }
    }
}
