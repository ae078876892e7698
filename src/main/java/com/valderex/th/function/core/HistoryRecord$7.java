/*
 * Hooks a host screen method that returns a boolean. After a true result, it fills the screen's
 * HistoryBean from the open user or chat and adds it to recent history. The pending link from
 * HistoryRecord fills in a missing name or URL. The link is cleared on every path except the
 * selected-user early return. Before the method runs, it writes back the position that
 * HistoryRecord$8$1 saved. Non-group or read-only chats get it in slot preferences, and other
 * chats get it as a read mark.
 */
package com.valderex.th.function.core;

import android.content.SharedPreferences;

import app.bridge.IndexedStore;
import app.bridge.MethodBridge;
import app.bridge.ReflectCalls;
import app.bridge.SlotPreferences;
import app.bridge.ValueCasts;

import com.valderex.th.bean.ChatActivityBean;
import com.valderex.th.bean.HistoryBean;
import com.valderex.th.config.HistoryConfig;

import app.hook2.HookSettings;
import app.hook2.LinkUtils;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;

import host.ParamTypes;
import host.ViewUpdater;

import model.ChatAccess;

import app.storage.ChatActivityRegistry;

import text.StringDecoder;

class HistoryRecord$7 extends SafeHook {
    public HistoryRecord$7() {
        // HistoryRecord$8 passes the same 10000 value to SafeHook's constructor.
        super(10000);
    }

    @Override
    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
        // A false result records nothing and drops the pending link.
        if (!((Boolean) param.getResult()).booleanValue()) {
            HistoryRecord.setUri(null);
            return;
        }
        ChatActivityBean chatActivityBean = ChatActivityRegistry.findByActivity(param.thisObject);
        // Recording needs encId 0, the history setting turned on and the screen not excluded.
        if (chatActivityBean.encId == 0 && HookSettings.historyRecord && !ParamTypes.isExcluded(param.thisObject)) {
            // The bean is reused across calls, so offsets saved on it earlier stay attached.
            if (chatActivityBean.historyBean == null) {
                chatActivityBean.historyBean = new HistoryBean();
            }
            chatActivityBean.historyBean.id = chatActivityBean.dialogId;
            chatActivityBean.historyBean.time = System.currentTimeMillis();
            if (chatActivityBean.userId != 0) {
                Object user = ParamTypes.getDialogObject(param.thisObject);
                // When the dialog object is the very instance of the selected user, the bean is
                // discarded. Nothing is recorded and the pending link is kept.
                if (user == IndexedStore.selectedUser()) {
                    chatActivityBean.historyBean = null;
                    return;
                }
                chatActivityBean.historyBean.deleted = ValueCasts.asFlag(user);
                // A title recorded earlier is kept once the user is deleted, and the fresh title
                // is used in every other case.
                if (chatActivityBean.historyBean.title == null || !chatActivityBean.historyBean.deleted) {
                    chatActivityBean.historyBean.title = ValueCasts.asString(user);
                }
                chatActivityBean.historyBean.name = ValueCasts.toText(user);
                HistoryConfig.addRecent(chatActivityBean.dialogId, chatActivityBean.historyBean);
            } else if (chatActivityBean.chatId != 0) {
                Object chat = ParamTypes.getChatObject(param.thisObject);
                chatActivityBean.historyBean.title = ChatAccess.getString(chat);
                String userName = ReflectCalls.invokeString(chat);
                // The pending link is consulted only when the chat has no user name, and an invite
                // link taken from it wins over a username.
                if (userName != null || HistoryRecord.getUri() == null) {
                    chatActivityBean.historyBean.name = userName;
                } else {
                    String url = LinkUtils.extractInviteLink(HistoryRecord.getUri());
                    if (url != null) {
                        chatActivityBean.historyBean.url = url;
                    } else {
                        String url2 = LinkUtils.extractUsername(HistoryRecord.getUri());
                        if (url2 != null) {
                            chatActivityBean.historyBean.name = url2;
                        }
                    }
                }
                // A chat with this one id is filled in but never added to recent history.
                if (chatActivityBean.chatId != 2058194693L) {
                    HistoryConfig.addRecent(chatActivityBean.dialogId, chatActivityBean.historyBean);
                }
            }
        }
        HistoryRecord.setUri(null);
    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
        ChatActivityBean chatActivityBean = ChatActivityRegistry.findByActivity(param.thisObject);
        // Runs only when a state key is absent from the host's state map, a bean exists and the
        // always-save setting is on.
        if (!ViewUpdater.getStateMap(param.thisObject).containsKey(StringDecoder.decode(new byte[]{}, new byte[]{})) && chatActivityBean != null && chatActivityBean.historyBean != null && HookSettings.alwaysSaveChatOffset) {
            long topicId = ParamTypes.getTopicId(param.thisObject);
            // Non-group or read-only chats store the message id and offset in slot preferences,
            // under keys built from the dialog id and topic id.
            if (!ParamTypes.isGroupLike(param.thisObject) || ParamTypes.isReadOnly(param.thisObject)) {
                SharedPreferences sharedPreferences = SlotPreferences.getPreferencesAt(ViewUpdater.getSlotId(param.thisObject));
                if (topicId == 0) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}) + MethodBridge.invokeLongs(chatActivityBean.dialogId, topicId), chatActivityBean.historyBean.messageId);
                    editor.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}) + MethodBridge.invokeLongs(chatActivityBean.dialogId, topicId), chatActivityBean.historyBean.offset);
                    // commit() writes synchronously, so the values are stored before the hooked
                    // method continues.
                    editor.commit();
                } else if (chatActivityBean.historyBean.topicOffsets != null && chatActivityBean.historyBean.topicOffsets.containsKey(topicId)) {
                    SharedPreferences.Editor editor2 = sharedPreferences.edit();
                    editor2.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}) + MethodBridge.invokeLongs(chatActivityBean.dialogId, topicId), chatActivityBean.historyBean.topicOffsets.get(topicId).messageId);
                    editor2.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}) + MethodBridge.invokeLongs(chatActivityBean.dialogId, topicId), chatActivityBean.historyBean.topicOffsets.get(topicId).offset);
                    editor2.commit();
                }
            } else if (topicId == 0) {
                ParamTypes.markMessageRead(chatActivityBean.historyBean.messageId, param.thisObject);
            } else if (chatActivityBean.historyBean.topicOffsets != null && chatActivityBean.historyBean.topicOffsets.containsKey(topicId)) {
                ParamTypes.markMessageRead(chatActivityBean.historyBean.topicOffsets.get(topicId).messageId, param.thisObject);
            }
        }
    }
}
