/*
 * Callback for the request that case 9 of handleCommand sends. It posts SendMessageHook$13$1 with
 * the result when the result is a non-empty list.
 */
package com.valderex.th.function.core;

import app.bridge.SystemCalls;

import app.reflect.RequestCallback;
import app.reflect.ReflectLists;

class SendMessageHook$13 extends RequestCallback {
    public SendMessageHook$13() {
    }

    @Override
    public final void onResult(Object obj, Object obj2) {
        // A null or empty result posts nothing, so the command then ends with no visible effect.
        if (obj != null && !ReflectLists.asArrayList(obj).isEmpty()) {
            SystemCalls.post(new SendMessageHook$13$1(obj));
        }
    }
}
