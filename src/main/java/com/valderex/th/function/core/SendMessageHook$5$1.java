/*
 * Continues the deleted-account cleanup once the chat's full data has arrived: it reads the member
 * count and starts the paged member read.
 */
package com.valderex.th.function.core;

import app.hook.XposedReflect;

import app.storage.ErrorLogConsumer;

import common.StringDecoder;

import io.reactivex.Observable;

class SendMessageHook$5$1 implements Runnable {
    public final SendMessageHook$5 parent;
    public final Object result;

    public SendMessageHook$5$1(SendMessageHook$5 sendMessageHook$5, Object obj) {
        this.parent = sendMessageHook$5;
        this.result = obj;
    }

    @Override
    public final void run() {
        Object fullChat = XposedReflect.getObjectField(this.result, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int count = XposedReflect.getIntField(fullChat, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // concatMap maps the pages from SendMessageHook$12 through SendMessageHook$11 one after
        // another, each only after the one before has finished. SendMessageHook$10 handles each
        // emitted page, errors go to the log, and SendMessageHook$5$1$1 runs on completion.
        Observable.create(new SendMessageHook$12(count)).concatMap(new SendMessageHook$11(this.parent.bean, 1)).subscribe(new SendMessageHook$10(this.parent.bean), new ErrorLogConsumer(), new SendMessageHook$5$1$1());
    }
}
