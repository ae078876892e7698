/*
 * Runnable that takes the first element of the held result list, reads its id through
 * MessageIdAccess.getLong and writes it with SlotPreferences.writeFlag under key 0.
 */
package com.valderex.th.function.core;

import reflect.MessageIdAccess;
import app.reflect.ReflectLists;

import app.bridge.SlotPreferences;

class SendMessageHook$13$1 implements Runnable {
    public final Object result;

    public SendMessageHook$13$1(Object obj) {
        this.result = obj;
    }

    @Override
    public final void run() {
        // The result must be a non-empty list, since get(0) is read without a check.
        SlotPreferences.writeFlag(0, MessageIdAccess.getLong(ReflectLists.asArrayList(this.result).get(0)));
    }
}
