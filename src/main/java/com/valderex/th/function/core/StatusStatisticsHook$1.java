/*
 * Runs before a hooked method receives a list of messages. For each message still tracked as
 * sending or uploading, it reverses that message's send-time counts in today's status cache. The
 * else-if chain decrements one category per message: GIF, sticker (also video sticker), voice,
 * recorded video, or text and command.
 */
package com.valderex.th.function.core;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;

import java.util.ArrayList;

import app.hook2.LinkUtils;

import app.storage.DailyStatusCache;

import bridge.ObjectAccess;
import app.bridge.SparseArrayBridge;

import text.ByteCounter;

class StatusStatisticsHook$1 extends SafeHook {
    public StatusStatisticsHook$1() {
    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam methodHookParam) throws Throwable {
        // Take removed messages that were counted on send back out of the statistics
        for (Object obj : (ArrayList) methodHookParam.args[0]) {
            int readIntField = ObjectAccess.readIntField(obj);
            // A positive int field is looked up among the sending messages, and any other value
            // among the uploading messages; e.g. 7 checks the sending map and -3 the uploading
            // map.
            boolean tracked = readIntField > 0 ? SparseArrayBridge.sendingMessages(methodHookParam.thisObject).indexOfKey(readIntField) >= 0 : SparseArrayBridge.uploadingMessages(methodHookParam.thisObject).indexOfKey(readIntField) >= 0;
            if (tracked) {
                // The checks run in a fixed order and the first match wins, so a message that
                // passes several checks is uncounted only once.
                if (ObjectAccess.readBooleanMarker(obj)) {
                    DailyStatusCache.getTodayStatus().sendGifCount--;
                } else if (ObjectAccess.readBooleanToggle(obj)) {
                    if (ObjectAccess.readFlagOrFallback(obj)) {
                        DailyStatusCache.getTodayStatus().sendVideoStickerCount--;
                    }
                    DailyStatusCache.getTodayStatus().sendStickerCount--;
                } else if (ObjectAccess.readBooleanField(obj)) {
                    DailyStatusCache.getTodayStatus().sendVoiceCount--;
                } else if (ObjectAccess.readBooleanSetting(obj)) {
                    DailyStatusCache.getTodayStatus().sendRecordVideoCount--;
                } else if (ObjectAccess.readObjectField(obj) == null && ObjectAccess.readIntProperty(obj) == 0) {
                    String str = ObjectAccess.readNestedString(obj);
                    if (str != null) {
                        if (LinkUtils.extractName(str) != null) {
                            DailyStatusCache.getTodayStatus().sendCommandCount--;
                        } else {
                            DailyStatusCache.getTodayStatus().sendMessageCount--;
                            // The length is measured with ByteCounter, the same way
                            // SendMessageHook$1 adds it on send, so the two amounts cancel.
                            DailyStatusCache.getTodayStatus().sendMessageLength -= (long) ByteCounter.byteLength(str);
                        }
                    }
                }
            }
        }
    }
}
