/*
 * Request callback that stores any non-null result through SlotPreferences.storeValue and emits
 * the first element when the result list is not empty.
 */
package com.valderex.th.function.core;

import app.reflect.RequestCallback;
import app.reflect.ReflectLists;

import io.reactivex.ObservableEmitter;

import app.bridge.SlotPreferences;

class SendMessageHook$9$1$1 extends RequestCallback {
    public final ObservableEmitter<Object> emitter;

    public SendMessageHook$9$1$1(ObservableEmitter<Object> observableEmitter) {
        this.emitter = observableEmitter;
    }

    @Override
    public final void onResult(Object obj, Object obj2) {
        if (obj != null) {
            SlotPreferences.storeValue(obj);
            if (!ReflectLists.asArrayList(obj).isEmpty()) {
                this.emitter.onNext(ReflectLists.asArrayList(obj).get(0));
            }
        }
        // Completion happens on every reply, so a null or empty result ends the stream without an
        // item.
        this.emitter.onComplete();
    }
}
