/*
 * Completion action that reads a list field from the current slot and adds each entry's id to
 * MessageBuffer, tagged with the selected account and user id.
 */
package com.valderex.th.function.core;

import common.StringDecoder;

import buffer.MessageBuffer;

import app.reflect.LongAccess;

import app.hook.XposedReflect;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Iterator;

import app.bridge.SlotPreferences;
import app.bridge.IndexedStore;

class SendMessageHook$6$1 implements Action {
    public SendMessageHook$6$1() {
    }

    @Override
    public final void run() throws Exception {
        // Account and user are read once, so every entry in this pass gets the same pair.
        int account = IndexedStore.selectedAccount();
        long userId = IndexedStore.selectedUserId();
        // Iterating a copy means changes to the slot's own list during the loop do not disturb
        // this pass.
        Iterator it = new ArrayList((ArrayList) XposedReflect.getObjectField(SlotPreferences.currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}))).iterator();
        while (it.hasNext()) {
            MessageBuffer.add(LongAccess.getLong(it.next()), userId, account);
        }
    }
}
