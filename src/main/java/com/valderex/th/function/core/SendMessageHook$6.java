/*
 * Runs for case 17 of handleCommand. It calls a host method on the current slot with 0, 0, 100 and
 * false, then, two seconds later, runs SendMessageHook$6$1 on the main thread.
 */
package com.valderex.th.function.core;

import app.bridge.SlotPreferences;

import app.reflect2.MethodInvoker;

import app.storage.ErrorLogConsumer;

import common.StringDecoder;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

class SendMessageHook$6 implements Runnable {
    public SendMessageHook$6() {
    }

    @Override
    public final void run() {
        // The host loads the account's dialogs; once they have come in, each group is buffered
        MethodInvoker.invoke(SlotPreferences.currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{0, 0, 100, Boolean.FALSE});
        // The wait is a fixed two seconds, not tied to the call above finishing. Errors from the
        // delayed step go to the log.
        Completable.complete().delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SendMessageHook$6$1(), new ErrorLogConsumer());
    }
}
