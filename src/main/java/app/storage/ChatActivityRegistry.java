package app.storage;

import com.valderex.th.bean.ChatActivityBean;

import de.robv.android.xposed.XposedHelpers;

import java.util.ArrayList;

import text.StringDecoder;

/** The chats opened in the host, latest first, each with what the hooks read of it. */
public final class ChatActivityRegistry {

    public static final ArrayList<ChatActivityBean> recentChats = new ArrayList<>();

    /** The chat's entry; the first lookup of a chat reads it from the host's chat screen. */
    public static ChatActivityBean findByActivity(Object chatActivity) {
        for (ChatActivityBean bean : recentChats) {
            if (bean.chatActivity == chatActivity) {
                return bean;
            }
        }
        if (chatActivity == null) {
            return null;
        }
        ChatActivityBean bean = new ChatActivityBean();
        bean.chatActivity = chatActivity;
        bean.dialogId = XposedHelpers.getLongField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        bean.currentAccount = XposedHelpers.getIntField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        bean.isTopic = XposedHelpers.getBooleanField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        bean.topicMessageId = XposedHelpers.getLongField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        bean.topicMessageObject = XposedHelpers.getObjectField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object user = XposedHelpers.getObjectField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (user != null) {
            bean.userId = XposedHelpers.getLongField(user, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Object chat = XposedHelpers.getObjectField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (chat != null) {
            bean.chatId = XposedHelpers.getLongField(chat, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Object encryptedChat = XposedHelpers.getObjectField(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (encryptedChat != null) {
            bean.encId = XposedHelpers.getIntField(encryptedChat, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        recentChats.add(0, bean);
        return bean;
    }

    public static ChatActivityBean findByDialogId(long dialogId) {
        for (ChatActivityBean bean : recentChats) {
            if (bean.dialogId == dialogId) {
                return bean;
            }
        }
        return null;
    }
}
