/*
 * Maps each user into an Observable that SendMessageHook$9$1 builds for the bean's chat.
 * removeUser and unbanUser use it through concatMap, so users pass through one at a time.
 */
package com.valderex.th.function.core;

import com.valderex.th.bean.ChatActivityBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

class SendMessageHook$9 implements Function {
    public final ChatActivityBean bean;

    public SendMessageHook$9(ChatActivityBean chatActivityBean) {
        this.bean = chatActivityBean;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // subscribeOn moves the emitter's work to the main thread, even when the upstream delay
        // emits on a computation thread.
        return Observable.create(new SendMessageHook$9$1(this, obj)).subscribeOn(AndroidSchedulers.mainThread());
    }
}
