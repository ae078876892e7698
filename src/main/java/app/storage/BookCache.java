package app.storage;

import com.valderex.th.bean.ChatActivityBean;

import de.robv.android.xposed.XposedHelpers;

import java.util.HashMap;

import text.StringDecoder;

/** Per account, the forum topic last shown in each chat, by chat id. */
public final class BookCache {

    public static HashMap<Long, HashMap<Long, Object>> books;
    public static HashMap<Long, Object> current;

    public static void selectBook(long id) {
        if (books == null) {
            books = new HashMap<>();
        }
        HashMap<Long, Object> book = books.get(id);
        if (book == null) {
            book = new HashMap<>();
            books.put(id, book);
        }
        current = book;
    }

    /** The topic that the chat's open screen shows, else the one it showed last. */
    public static Object loadItem(long chatId) {
        if (current == null) {
            return null;
        }
        ChatActivityBean chat = ChatActivityRegistry.findByDialogId(-chatId);
        if (chat != null) {
            Object topic = XposedHelpers.getObjectField(chat.chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (topic != null) {
                current.put(chatId, topic);
            }
        }
        return current.get(chatId);
    }
}
