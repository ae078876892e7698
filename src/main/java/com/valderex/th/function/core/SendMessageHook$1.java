/*
 * Runs before a send call whose only argument is a send-parameters object. It first counts today's
 * sent GIFs, stickers, commands and text in the daily status cache, then adjusts the parameters.
 * When the target dialog is a registered topic chat, the reply fields are pointed into the topic
 * and the rebuilt parameters replace the argument. Text that starts with a decoded prefix is
 * rewritten. Any other text goes to SendMessageHook.handleCommand, which can cancel the original
 * call.
 */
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
        // Any other argument shape leaves the call untouched; the wrapper is built only once the
        // argument is confirmed to be the expected class.
        if (methodHookParam.args.length == 1 && SparseArrayBridge.SendMessageParams.paramsClass.isInstance(methodHookParam.args[0])) {
            SparseArrayBridge.SendMessageParams params = new SparseArrayBridge.SendMessageParams(methodHookParam.args[0]);
            if (params.document != null) {
                // A document is checked as a GIF first, then as a sticker; a video sticker
                // increments both the video sticker and the sticker counters.
                if (ObjectAccess.readBooleanLookup(params.document)) {
                    DailyStatusCache.getTodayStatus().sendGifCount++;
                } else if (ObjectAccess.readBooleanCheck(params.document)) {
                    if (ObjectAccess.readBooleanViaLookup(params.document)) {
                        DailyStatusCache.getTodayStatus().sendVideoStickerCount++;
                    }
                    DailyStatusCache.getTodayStatus().sendStickerCount++;
                }
            }
            // The account comes from the hooked object, so the message lookup below searches the
            // same account that is sending.
            int currentAccount = StringDecoder.currentAccount(methodHookParam.thisObject);
            long dialogId = params.dialogId;
            ChatActivityBean byDialogId = ChatActivityRegistry.findByDialogId(dialogId);
            // Inside a topic, keep the reply attached to the topic's message
            if (byDialogId != null && byDialogId.isTopic) {
                // With a reply to some other message, the top message is looked up in the chat,
                // falling back to the topic message; with no reply, or a reply to the topic
                // message itself, the topic message becomes the reply target.
                if (!(params.replyToMessage == null || params.replyToMessage == byDialogId.topicMessageObject)) {
                    params.replyToTopMessage = SendMessageHook.findMessage(currentAccount, byDialogId.chatId, params.replyToMessage);
                    if (params.replyToTopMessage == null) {
                        params.replyToTopMessage = byDialogId.topicMessageObject;
                    }
                } else {
                    params.replyToMessage = byDialogId.topicMessageObject;
                }
                // Edits to the wrapper only reach the call once toParams rebuilds the argument
                // object.
                methodHookParam.args[0] = params.toParams();
            }
            // Read after the topic adjustment, so the command handler sees the possibly redirected
            // reply.
            Object obj2 = params.replyToMessage;
            String str = params.message;
            if (str != null) {
                // Only text without a document is counted: it is a command when
                // LinkUtils.extractName finds a name, otherwise a message whose byte length from
                // ByteCounter is added to the running total.
                if (params.document == null) {
                    if (LinkUtils.extractName(str) != null) {
                        DailyStatusCache.getTodayStatus().sendCommandCount++;
                    } else {
                        DailyStatusCache.getTodayStatus().sendMessageCount++;
                        DailyStatusCache.getTodayStatus().sendMessageLength += (long) ByteCounter.byteLength(str);
                    }
                }
                // The text after the first space is passed through LinkUtils.decodeNonEmpty,
                // stripped of newlines and trimmed, then prefixed again.
                if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    params.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + LinkUtils.decodeNonEmpty(str.substring(str.indexOf(" "))).replace("\n", "").trim();
                    methodHookParam.args[0] = params.toParams();
                } else if (SendMessageHook.handleCommand(byDialogId, currentAccount, false, str, dialogId, obj2)) {
                    methodHookParam.setResult(null);
                }
            }
        }
    }
}
