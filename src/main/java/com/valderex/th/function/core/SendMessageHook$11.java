/*
 * Function mapping an int[] of offset and limit to an Observable that runs one participants
 * request through SendMessageHook$11$1, carrying the chat bean and the mode that picks the filter.
 */
package com.valderex.th.function.core;

import com.valderex.th.bean.ChatActivityBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

class SendMessageHook$11 implements Function {
    public final ChatActivityBean bean;
    public final int mode;

    public SendMessageHook$11(ChatActivityBean chatActivityBean, int i) {
        this.bean = chatActivityBean;
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        Observable observable = Observable.create(new SendMessageHook$11$1(this, (int[]) obj));
        // Subscription, and with it the request, is moved to the Android main thread.
        return observable.subscribeOn(AndroidSchedulers.mainThread());
    }
}
