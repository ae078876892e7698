/*
 * Hooks one host method with SendMessageHook$1 and holds the chat commands: handleCommand matches
 * a text against the COMMANDS list and runs the matching action when its setting and the chat
 * allow it. Actions act on the sender of the replied message, on the dialog, or on the open chat
 * screen. Some send host requests whose callbacks ($5, $13) carry the work on; others buffer
 * messages through MessageBuffer or open settings pages. removeUser and unbanUser share the
 * SendMessageHook$9 step, and blockedIds records the users removed with a delay.
 */
package com.valderex.th.function.core;

import app.bridge.IndexedStore;
import app.bridge.SlotPreferences;
import app.bridge.SystemCalls;

import app.hook.HookUtils;
import app.hook.XposedReflect;

import app.hook2.HookSettings;
import app.hook2.LinkUtils;

import app.reflect.FlagCounter;
import app.reflect.InvocationDispatcher;
import app.reflect.ReflectAccess;

import app.reflect2.MethodInvoker;

import app.storage.BookCache;
import app.storage.ChatActivityRegistry;
import app.storage.DailyStatusCache;
import app.storage.ErrorLogConsumer;

import buffer.MessageBuffer;

import chat.ParamTypes;

import com.valderex.th.MainHook;
import com.valderex.th.activity.DownloadActivity;
import com.valderex.th.activity.HistoryRecordSettingActivity;
import com.valderex.th.activity.SettingActivity;
import com.valderex.th.bean.ChatActivityBean;

import common.StringDecoder;

import feature.HookFeature;

import host.ClassHolder;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import xrg.base.BaseHookInit;

public class SendMessageHook extends HookFeature {
    /**
     * The single instance through which this feature's hook is installed.
     */
    public static final SendMessageHook INSTANCE = new SendMessageHook();

    /** The users whose removal was asked for with a delay, so that a page read again does not ask twice. */
    public static final HashSet<Long> blockedIds = new HashSet<>();

    /** The commands' names, in the order CommandListHook lists them. */
    private static final String[] COMMANDS = {
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    };

    @Override
    public final void installHooks() {
        // Every method of the given name in the given class gets SendMessageHook$1. The unhooks
        // are kept, so the hook can be removed with the feature.
        addUnhooks(HookUtils.hookAllMethodsByName(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new SendMessageHook$1()));
    }

    /** The message that starts the topic the replied message belongs to, or null when the host does not hold it. */
    public static Object findMessage(int currentAccount, long chatId, Object replyMessage) {
        // The replied message's owner object feeds the host's static topic-id lookup below.
        Object messageOwner = XposedReflect.getObjectField(replyMessage, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The host returns a boxed number, read as a long whatever its exact type.
        long topicId = ((Number) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), currentAccount, messageOwner, Boolean.TRUE)).longValue();
        Object topicsController = XposedReflect.callMethod(SlotPreferences.currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The topic is looked up by chat id and topic id. A missing topic, or a topic without a
        // message, returns null.
        Object topic = XposedReflect.callMethod(topicsController, StringDecoder.decode(new byte[]{}, new byte[]{}), chatId, topicId);
        if (topic == null) {
            return null;
        }
        Object topicMessage = XposedReflect.getObjectField(topic, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (topicMessage == null) {
            return null;
        }
        // The result is a new host message object wrapping the topic's message, built with two
        // false flags; it is not the replied message itself.
        return XposedReflect.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}), currentAccount, topicMessage, Boolean.FALSE, Boolean.FALSE);
    }

    /**
     * Runs the command that the text names, when its setting is on and the chat suits it. True when
     * the text was handled and is not to be sent; a command typed in the input field is counted here,
     * as it never reaches the send hook that counts the others.
     */
    public static boolean handleCommand(ChatActivityBean bean, int currentAccount, boolean fromInput, CharSequence text, long dialogId, Object replyMessage) {
        // A null name means the text is no command, so it is left to be sent.
        String command = LinkUtils.extractName(text.toString());
        if (command == null) {
            return false;
        }
        // The index into COMMANDS picks the case below, so the array order and the case numbers
        // must change together. A name not in the list returns false.
        int index = Arrays.asList(COMMANDS).indexOf(command);
        if (index < 0) {
            return false;
        }
        // Group commands need both an open chat bean and isEnabledFor on the dialog; with a null
        // bean they never run.
        boolean isGroup = bean != null && LinkUtils.isEnabledFor(dialogId);
        // Commands aimed at a user take the sender of the replied message. Without a reply, user
        // stays null and those commands do nothing.
        Object user = replyMessage == null ? null : replyUser(replyMessage);
        boolean handled = false;
        // A case sets handled only when it acted, so a command whose setting is off or whose chat
        // does not fit goes out as plain text.
        switch (index) {
            case 0:
            case 6:
                // Cases 0 and 6 make the same removeUser call without delay; they differ only in
                // the setting that allows them.
                if ((index == 0 ? HookSettings.commandBan : HookSettings.commandKick) && isGroup && user != null) {
                    removeUser(bean, user, false);
                    handled = true;
                }
                break;
            case 1:
                if (HookSettings.commandUban && isGroup && user != null) {
                    // unbanUser finds the chat again through the registry by its id, so this bean
                    // supplies only the chat id.
                    unbanUser(bean.chatId, ReflectAccess.getLong(user));
                    handled = true;
                }
                break;
            case 2:
                if (HookSettings.commandClearDeletedAccount && isGroup) {
                    // The members are read page by page once the chat's member count is known
                    Object request = XposedReflect.newInstanceWithLoader(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());
                    // The request gets a value that the current slot derives from the chat id.
                    // SendMessageHook$5 carries the bean through the paged member read that
                    // follows.
                    XposedReflect.setObjectField(request, MethodInvoker.invoke(SlotPreferences.currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{bean.chatId}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    InvocationDispatcher.sendRequest(request, new SendMessageHook$5(bean).target);
                    handled = true;
                }
                break;
            case 3:
                // Block and unblock need no group, only a replied user.
                if (HookSettings.commandBlock && user != null) {
                    SlotPreferences.blockUser(ReflectAccess.getLong(user));
                    handled = true;
                }
                break;
            case 4:
                if (HookSettings.commandUblock && user != null) {
                    SlotPreferences.unblockUser(ReflectAccess.getLong(user));
                    handled = true;
                }
                break;
            case 5:
                // When dialogId equals IndexedStore.selectedUserId(), the setting is not checked.
                // The toast shows the replied user's id, or the dialog id when there is no reply.
                if (dialogId == IndexedStore.selectedUserId() || HookSettings.commandInfo) {
                    StringDecoder.showToast(String.valueOf(user != null ? ReflectAccess.getLong(user) : dialogId));
                    handled = true;
                }
                break;
            case 7:
                if (HookSettings.commandKickOnly && isGroup && user != null) {
                    removeUser(bean, user, true);
                    handled = true;
                }
                break;
            case 8:
                // && binds tighter than ||, so commandMedia and isTargetPackage must both hold
                // unless the dialog matches selectedUserId. Example: a matching dialog with the
                // setting off still runs.
                if (bean != null && (dialogId == IndexedStore.selectedUserId() || HookSettings.commandMedia && MainHook.isTargetPackage)) {
                    XposedReflect.callMethod(bean.chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handled = true;
                }
                break;
            case 9:
                if (dialogId == IndexedStore.selectedUserId() || HookSettings.commandMessage && MainHook.isTargetPackage) {
                    // The request gets two fields: one the slot derives from the dialog id, and
                    // one a new host object. SendMessageHook$13 handles the reply.
                    Object request = XposedReflect.newInstanceWithLoader(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());
                    XposedReflect.setObjectField(request, MethodInvoker.invoke(SlotPreferences.currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{dialogId}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    XposedReflect.setObjectField(request, XposedReflect.newInstanceWithLoader(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader()), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    InvocationDispatcher.sendRequest(request, new SendMessageHook$13().target);
                    handled = true;
                }
                break;
            case 10:
                if (HookSettings.commandSearch && bean != null && user != null) {
                    // Points the chat screen's object at the replied user, then refreshes the
                    // screen.
                    ParamTypes.updateChatObject(bean.chatActivity, user, null);
                    ParamTypes.refreshChat(bean.chatActivity);
                    handled = true;
                }
                break;
            case 11:
                if (HookSettings.commandRemove && isGroup && user != null) {
                    // The user's messages are buffered for this dialog and account before the
                    // removal.
                    MessageBuffer.add(dialogId, ReflectAccess.getLong(user), currentAccount);
                    removeUser(bean, user, false);
                    handled = true;
                }
                break;
            case 12:
                if (bean != null && (dialogId == IndexedStore.selectedUserId() || HookSettings.commandSetting)) {
                    // Each settings page opens on top of the current chat screen, so these three
                    // cases need a bean.
                    ClassHolder.presentFragment(bean.chatActivity, new SettingActivity().getView());
                    handled = true;
                }
                break;
            case 13:
                if (bean != null && (dialogId == IndexedStore.selectedUserId() || HookSettings.commandSettingDebug)) {
                    ClassHolder.presentFragment(bean.chatActivity, new DownloadActivity().getView());
                    handled = true;
                }
                break;
            case 14:
                if (bean != null && (dialogId == IndexedStore.selectedUserId() || HookSettings.commandSettingHistory)) {
                    ClassHolder.presentFragment(bean.chatActivity, new HistoryRecordSettingActivity().getView());
                    handled = true;
                }
                break;
            case 15:
                // Needs a topic chat. The toast shows the topic message id, with the topic's name
                // before it when BookCache holds an item for the chat.
                if (HookSettings.commandTopic && bean != null && bean.isTopic) {
                    Object topic = BookCache.loadItem(bean.chatId);
                    StringDecoder.showToast(topic == null ? String.valueOf(bean.topicMessageId) : FlagCounter.getName(topic) + " " + bean.topicMessageId);
                    handled = true;
                }
                break;
            case 16:
                if (HookSettings.commandDeleteMyAllMessage && isGroup) {
                    // Buffers messages for IndexedStore.selectedUserId() in this dialog. No reply
                    // is needed.
                    MessageBuffer.add(dialogId, IndexedStore.selectedUserId(), currentAccount);
                    handled = true;
                }
                break;
            case 17:
                if (HookSettings.commandDeleteAllGroupMyAllMessage) {
                    // This command spans all dialogs, so it needs neither a group nor a reply; the
                    // work is handed to SystemCalls.post.
                    SystemCalls.post(new SendMessageHook$6());
                    handled = true;
                }
                break;
            default:
                break;
        }
        // Example: a handled command from the input field adds one to today's sendCommandCount; an
        // unhandled one, or one from elsewhere, adds nothing.
        if (handled && fromInput) {
            DailyStatusCache.getTodayStatus().sendCommandCount++;
        }
        return handled;
    }

    /** The sender of the replied message when it is a user the host knows, else null. */
    private static Object replyUser(Object replyMessage) {
        // The sender id comes back boxed from a host call. Ids of zero or below give null without
        // a lookup.
        long senderId = (Long) XposedReflect.callMethod(replyMessage, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return senderId > 0 ? SlotPreferences.readEntry(senderId) : null;
    }

    /**
     * Removes the user from the chat (the host bans whom it removes). With the delay the user is let
     * in again a moment later, so that the removal leaves no ban behind.
     */
    public static void removeUser(ChatActivityBean bean, Object user, boolean delay) {
        // The host method on the current slot receives the chat id and the user object.
        MethodInvoker.invoke(SlotPreferences.currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{bean.chatId, user});
        if (delay) {
            // The id goes into the set before the delay, so it is present the whole second until
            // SendMessageHook$9 runs. This method never removes it.
            blockedIds.add(ReflectAccess.getLong(user));
            // One second later the user passes through SendMessageHook$9. Errors are logged and
            // then swallowed, so the chain ends quietly and nothing reports back to the caller.
            Observable.just(user).delay(1L, TimeUnit.SECONDS).concatMap(new SendMessageHook$9(bean)).ignoreElements().doOnError(new ErrorLogConsumer()).onErrorComplete().subscribe();
        }
    }

    /** Lifts the user's ban in the chat. */
    public static void unbanUser(long chatId, long userId) {
        // The dialog id is the negated chat id; for example, chat 123 is looked up as dialog -123.
        // With no registered chat screen for it, nothing happens.
        ChatActivityBean bean = ChatActivityRegistry.findByDialogId(-chatId);
        if (bean != null) {
            // Unlike removeUser, there is no delay and no blockedIds entry; the same
            // SendMessageHook$9 step does the work at once.
            Observable.just(SlotPreferences.readEntry(userId)).concatMap(new SendMessageHook$9(bean)).ignoreElements().doOnError(new ErrorLogConsumer()).onErrorComplete().subscribe();
        }
    }
}
