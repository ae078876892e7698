/*
 * Keeps read acknowledgements from being sent for dialogs unless the incognito settings allow it,
 * with one exception: when a history setting is on and the user's own outgoing message arrives in
 * the open chat, a position is recorded so the next matching read call goes through. The first
 * hook watches notification events on a chat screen and fills readMarks per account and dialog.
 * The second hook intercepts the read call, consumes a matching mark if there is one, and
 * otherwise cancels the call. installHooks must run before either hook touches readMarks, and
 * onDisable empties it.
 */
package com.valderex.th.function.messages;

import a0.StringDecoder;

import app.reflect.ArrayListAccessor;

import com.valderex.th.config.IncognitoMode;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import androidx.collection.LongSparseArray;

import e1.AccountAccessor;
import e1.ChatActivityAccessor;

import app.hook.SafeHook;

import java.util.ArrayList;
import java.util.Iterator;

import feature.HookFeature;

import androidx.collection.SparseArrayCompat;

import app.hook2.HookSettings;

import xrg.base.BaseHookInit;

import app.bridge.ChatActivityObservers;
import app.bridge.MessageObjectAccessor;
import app.bridge.SlotPreferences;
import app.bridge.SystemCalls;

public class DisableMarkMessageAsRead extends HookFeature {

    public static final DisableMarkMessageAsRead instance = new DisableMarkMessageAsRead();

    /**
     * Maps account id to a map of dialog id to the message id recorded when an outgoing message
     * was seen; the read hook removes each entry after using it once.
     */
    public SparseArrayCompat<LongSparseArray<Integer>> readMarks;

    @Override
    public final void installHooks() {
        // A fresh map is created on every install, because onDisable sets the field to null.
        readMarks = new SparseArrayCompat<>();

        // After-hook on a handler taking an event id, an account id and a payload array.
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, int.class, Object[].class, new SafeHook() {

            @Override
            public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                if (HookSettings.markHistoryMessageAsRead) {
                    int flags = (int) param.args[0];
                    int did = (int) param.args[1];
                    Object[] res = (Object[]) param.args[2];
                    long uid = ChatActivityAccessor.getDialogId(param.thisObject);
                    // Only the new-messages event is handled; its payload holds the dialog id at
                    // index 0 and the list of message objects at index 1.
                    if (flags == ChatActivityObservers.didReceivedNewMessages()){
                        // Events for other accounts than this screen's are ignored.
                        if (did != AccountAccessor.readAccountId(param.thisObject)) return;
                        long newUid = (long) res[0];
                        if(newUid == uid){
                            ArrayList<Object> arr = (ArrayList) res[1];
                            // After the loop, hisb holds the id of the last outgoing message in
                            // the batch, or -1 if there is none; for example, a batch of incoming
                            // 5, outgoing 6 and outgoing 7 gives 7.
                            int hisb = -1;
                            Iterator it = arr.iterator();
                            while (it.hasNext()){
                                Object m =it.next();
                                if (MessageObjectAccessor.readIsOut(m)){
                                    hisb = MessageObjectAccessor.readId(m);
                                }
                            }
                            if (hisb != -1) {
                                ArrayList<Object> messages = ChatActivityAccessor.getMessageList(param.thisObject);
                                int mlsize = messages.size();
                                // Index 1 is read below, so a list with one entry records nothing.
                                if (mlsize > 1) {
                                    // The recorded id is the second entry of the screen's message
                                    // list, not hisb; hisb only decides whether anything is
                                    // recorded.
                                    int localId = MessageObjectAccessor.readId(messages.get(1));
                                    long groupedid = ChatActivityAccessor.getMessageId(param.thisObject);
                                    // When the message id is 0, count stays 0 and the secondary
                                    // object is never read.
                                    int count = groupedid == 0 ? 0 : ArrayListAccessor.getCount(MessageObjectAccessor.readInnerObject(ChatActivityAccessor.getSecondaryObject(param.thisObject)));
                                    LongSparseArray<Integer> r = readMarks.get(did);
                                    if (r == null) {
                                        r = new LongSparseArray<>();
                                        readMarks.put(did, r);
                                    }
                                    r.put(uid, localId);
                                    // The same position is also persisted through SlotPreferences,
                                    // with localId passed as both the first and the last id.
                                    SlotPreferences.writeRecord(did, uid, localId, localId, count, groupedid, mlsize);

                                }
                            }

                        }
                    }


                }
            }
        }));

        // Before-hook on the read call; its first argument is converted both to a long dialog id
        // and to an int lower id.
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{SlotPreferences.LongConverter.type, new SafeHook() {

                    @Override
                    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                        long dialogId = SlotPreferences.LongConverter.toLong(param.args[0]);

                        if (HookSettings.markHistoryMessageAsRead) {
                            int lowerId = SlotPreferences.LongConverter.toInt(param.args[0]);
                            int account = common.StringDecoder.currentAccount(param.thisObject);
                            if (readMarks.containsKey(account)) {
                                LongSparseArray<Integer> r = readMarks.get(account);
                                // The call is let through unchanged when the stored mark is at or
                                // above the requested id; for example, a mark of 120 passes a
                                // request for 118, while a request for 125 falls through to the
                                // incognito check.
                                if (r != null && r.containsKey(dialogId) && r.get(dialogId) >= lowerId) {
                                    // The entry is removed in a posted task rather than inline, so
                                    // it is dropped after this call and a later read is checked
                                    // again.
                                    SystemCalls.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            r.remove(dialogId);
                                        }
                                    });
                                    return;
                                }
                            }

                        }

                        // setResult(null) skips the original method, so the read is suppressed
                        // unless the dialog is in the current incognito scope and that scope
                        // allows marking messages read.
                        if (!IncognitoMode.isInCurrent(dialogId) || !IncognitoMode.isMarkMessageAsRead(dialogId))
                            param.setResult(null);
                    }
                }}));
    }

    @Override
    public final void onDisable() {
        super.onDisable();
        // The guard covers disabling before any install, and disabling twice.
        if (readMarks != null){
            readMarks.clear();
            readMarks = null;
        }
    }
}
