/*
 * Hooks a chat screen's message input view. ProcessSendingText runs before the send method and
 * offers the text first to SendMessageHook.handleCommand, then to this class's handleCommand. If
 * either consumes it, the input is cleared and sending is cancelled. Otherwise, unless the text
 * starts with a decoded marker, it adds the configured prefix and suffix where the dialog permits
 * and turns mention markup into mention spans. UpdateFieldHint runs after a boolean method and
 * sets a hint naming the topic in topic chats. Mention spans in the text supply the user ids that
 * commands act on.
 */
package com.valderex.th.function.core;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.EditText;

import app.bridge.IndexedStore;
import app.bridge.SlotPreferences;
import app.bridge.ValueConverter;

import chat.ParamTypes;

import codec.StringDecoder;

import com.valderex.th.R;
import com.valderex.th.bean.ChatActivityBean;
import com.valderex.th.ui.components.MentionSpanRef;
import com.valderex.th.ui.components.ObjectFieldAccessor;

import app.hook2.HookSettings;
import app.hook2.LinkUtils;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.reflect.FlagCounter;
import app.reflect.ReflectAccess;

import app.storage.BookCache;
import app.storage.ChatActivityRegistry;
import app.storage.LocalizedStrings;

import xrg.base.BaseHookInit;

public final class ChatActivityEnterViewHook extends HookFeature {

    public static final ChatActivityEnterViewHook INSTANCE = new ChatActivityEnterViewHook();

    public static Class<?> loadTargetClass() {
        // Resolves a class by a StringDecoder-produced name through XposedReflect.
        return XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static class UpdateFieldHint extends SafeHook {
        @Override
        public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
            // The hook returns early when the view has no EditText or no chat activity. Only topic
            // chats whose item loads from BookCache get the formatted topic_hint string, passed to
            // a method called on the EditText.
            EditText editText = ObjectFieldAccessor.getEditText(param.thisObject);
            if (editText == null)
                return;
            Object rawChatActivity = ObjectFieldAccessor.getChatActivity(param.thisObject);
            if (rawChatActivity == null)
                return;
            ChatActivityBean chatActivityBean = ChatActivityRegistry.findByActivity(rawChatActivity);
            if (chatActivityBean != null && chatActivityBean.isTopic) {
                Object topic = BookCache.loadItem(chatActivityBean.chatId);
                if (topic != null) {
                    XposedReflect.callMethod(editText, StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.formatString(StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.topic_hint, FlagCounter.getName(topic)));
                }
            }
        }
    }

    public static class ProcessSendingText extends SafeHook {
        @Override
        public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
            // The cast assumes the app passes a SpannableStringBuilder; that type lets the prefix
            // and suffix be edited in place.
            SpannableStringBuilder text = (SpannableStringBuilder) param.args[0];
            Object replyMessage = ObjectFieldAccessor.getReplyMessage(param.thisObject);
            String stringText = text.toString();
            if (TextUtils.isEmpty(text))
                return;
            ChatActivityBean chatActivityBean = ChatActivityRegistry.findByActivity(ObjectFieldAccessor.getChatActivity(param.thisObject));
            // Because of short-circuit order, this class's handleCommand is only tried when
            // SendMessageHook declines the text.
            if (!SendMessageHook.handleCommand(chatActivityBean, ObjectFieldAccessor.getAccount(param.thisObject), true, text, ObjectFieldAccessor.getDialogId(param.thisObject), replyMessage) &&
                    !handleCommand(chatActivityBean, text, stringText)) {
                if (stringText.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    return;
                long currentDialogId = ObjectFieldAccessor.getDialogId(param.thisObject);
                // Prefix and suffix apply to non-user dialogs, and to user dialogs whose
                // SlotPreferences entry ReflectAccess.isSet reports as not set.
                if (!ValueConverter.isUserDialog(currentDialogId) || !ReflectAccess.isSet(SlotPreferences.readEntry(currentDialogId))) {
                    if (HookSettings.chatEnterViewMessagePrefixState && !TextUtils.isEmpty(HookSettings.chatEnterViewMessagePrefix)) {
                        XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        XposedReflect.setObjectField(param.thisObject, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Inserting at index 0 shifts the existing spans right by the prefix
                        // length, so mentions keep pointing at their own text.
                        text.replace(0, 0, HookSettings.chatEnterViewMessagePrefix);
                    }
                    if (HookSettings.chatEnterViewMessageSuffixState && !TextUtils.isEmpty(HookSettings.chatEnterViewMessageSuffix)) {
                        // The decoded token in the suffix becomes a newline before it is appended.
                        text.append(HookSettings.chatEnterViewMessageSuffix.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n"));
                        XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    }
                }
                // linkifyMentions returns a new builder, so the result must be written back into
                // the argument for the send to use it.
                param.args[0] = linkifyMentions(text);
            } else {
                // The text was consumed as a command: clear the input and cancel sending
                XposedReflect.callMethod(chatActivityBean.chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE);
                XposedReflect.callMethod(XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // The original send is skipped and false is reported, so nothing is sent for a
                // consumed command.
                param.setResult(false);
            }
        }
    }

    /**
     * Maps each mention span's user id, parsed from a string field of the span, to that user's
     * SlotPreferences entry. Repeated mentions of one user collapse to a single key, and a
     * non-numeric id throws NumberFormatException.
     */
    public static HashMap collectMentionMap(SpannableStringBuilder text) {
        Object[] refs = text.getSpans(0, text.length(), MentionSpanRef.clazz);
        HashMap<Long, Object> result = new HashMap<>(refs.length);
        for (Object ref : refs) {
            long userId = Long.parseLong((String) XposedReflect.getObjectField(ref, StringDecoder.decode(new byte[]{}, new byte[]{})));
            result.put(userId, SlotPreferences.readEntry(userId));
        }
        return result;
    }

    /**
     * Returns true only when the name matches a command that HookSettings enables. A null name, an
     * unknown name or a disabled command returns false, so sending continues.
     */
    public static boolean handleCommand(ChatActivityBean chatActivityBean, SpannableStringBuilder text, String stringText) {
        String command = LinkUtils.extractName(stringText);
        if (command != null) {
            // Resolve the command name to an index: hash first, then exact match
            int commandIndex = -1;
            switch (command.hashCode()) {
                case -1010405465:
                    if (command.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                        commandIndex = 0;
                    break;
                case -1010114341:
                    if (command.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                        commandIndex = 3;
                    break;
                case -906336856:
                    if (command.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                        commandIndex = 4;
                    break;
                case -851524296:
                    if (command.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                        commandIndex = 2;
                    break;
                case 93832333:
                    if (command.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                        commandIndex = 1;
                    break;
                default:
                    break;
            }
            // Actions by index: 0 removes mentioned users, 1 blocks them, 2 unblocks them, 3
            // unbans them in this chat, and 4 updates the chat object for a user.
            switch (commandIndex) {
                case 0:
                    if (!HookSettings.commandKick)
                        return false;
                    // With no mentions the loop does nothing, yet true is still returned, so the
                    // text is not sent.
                    for (Object userObj : collectMentionMap(text).values())
                        SendMessageHook.removeUser(chatActivityBean, userObj, false);
                    return true;
                case 4:
                    if (!HookSettings.commandSearch)
                        return false;
                    // The loop returns on its first entry, so only one mentioned user is used.
                    // With no mentions, IndexedStore.selectedUser is used instead.
                    for (Object userObj : collectMentionMap(text).values()) {
                        ParamTypes.updateChatObject(chatActivityBean.chatActivity, userObj, null);
                        ParamTypes.refreshChat(chatActivityBean.chatActivity);
                        return true;
                    }
                    ParamTypes.updateChatObject(chatActivityBean.chatActivity, IndexedStore.selectedUser(), null);
                    ParamTypes.refreshChat(chatActivityBean.chatActivity);
                    return true;
                case 3:
                    if (!HookSettings.commandUban)
                        return false;
                    // keySet holds the user ids; the unchecked cast follows from collectMentionMap
                    // returning a raw HashMap.
                    for (Long userId : (Set<Long>) collectMentionMap(text).keySet())
                        SendMessageHook.unbanUser(chatActivityBean.chatId, userId);
                    return true;
                case 1:
                    if (!HookSettings.commandBlock)
                        return false;
                    for (Long userId : (Set<Long>) collectMentionMap(text).keySet())
                        SlotPreferences.blockUser(userId);
                    return true;
                case 2:
                    if (!HookSettings.commandUblock)
                        return false;
                    for (Long userId : (Set<Long>) collectMentionMap(text).keySet())
                        SlotPreferences.unblockUser(userId);
                    return true;
            }
        }
        return false;
    }

    public static SpannableStringBuilder linkifyMentions(SpannableStringBuilder stringBuilder) {
        // Works on a copy, so the caller's builder is left unchanged. Group 1 of the pattern
        // becomes the visible text and group 2 is the numeric user id.
        stringBuilder = new SpannableStringBuilder(stringBuilder);
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}), Pattern.DOTALL);
        Matcher matcher = pattern.matcher(stringBuilder);
        int from = 0;
        // Replace matched mention markup with mention spans; each search starts after the last match,
        // so one whose id is not positive is passed over
        while (matcher.find(from)) {
            // Example: a match over 10..30 whose group 1 has 5 chars is replaced, and the next
            // search starts at 15. If the id is not positive, the search resumes at 30.
            from = matcher.end();
            // Long.parseLong throws when group 2 is not a number.
            if (Long.parseLong(matcher.group(2)) > 0L) {
                SpannableString spannableString = new SpannableString(matcher.group(1));
                String userId = matcher.group(2);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the mention outside
                // the span.
                spannableString.setSpan(XposedReflect.newInstance(MentionSpanRef.clazz, userId, 3, null), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.replace(matcher.start(), matcher.end(), spannableString);
                from = matcher.start() + spannableString.length();
            }
        }
        return stringBuilder;
    }

    @Override
    public final void installHooks() {
        String enterViewClass = StringDecoder.decode(new byte[]{}, new byte[]{});
        // ProcessSendingText hooks the method taking a CharSequence, a boolean and an int;
        // UpdateFieldHint hooks a one-boolean method on a separately decoded class.
        addUnhook(XposedHelpers.findAndHookMethod(enterViewClass, BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), CharSequence.class, boolean.class, int.class, new ProcessSendingText()));
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class, new UpdateFieldHint()));
    }
}
