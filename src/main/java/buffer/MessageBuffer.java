/*
 * Asks the host, for the current slot, to delete one user's messages in a group, and remembers
 * each group id it was asked for.
 */
package buffer;

import app.bridge.SlotPreferences;

import app.reflect2.MethodInvoker;

import common.StringDecoder;

import java.util.ArrayList;

/** The groups in which a user's messages were asked to be deleted, latest last. */
public final class MessageBuffer {

    public static final ArrayList<Long> entries = new ArrayList<>();

    private MessageBuffer() {
    }

    /** Asks the host to delete the user's messages in the group; a chat with a user (positive id) is no group. */
    public static void add(long dialogId, long userId, int account) {
        // Group dialogs have negative ids, and the chat id is their negation: for dialogId -100,
        // readValueFrom looks up chat 100 on the given account.
        if (dialogId >= 0) {
            return;
        }
        // An unknown chat ends the call here, so nothing is sent and nothing is recorded.
        Object chat = SlotPreferences.readValueFrom(-dialogId, account);
        if (chat == null) {
            return;
        }
        MethodInvoker.invoke(SlotPreferences.currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{chat, SlotPreferences.readEntry(userId), null, 0});
        // Recorded only after the host call returns, so a call that throws leaves entries
        // unchanged. Repeated requests add the same id again.
        entries.add(dialogId);
    }
}
