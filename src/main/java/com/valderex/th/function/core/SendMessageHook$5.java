/*
 * Callback for the request that handleCommand's case 2 sends. It keeps the chat's bean and, on a
 * non-null result, posts SendMessageHook$5$1 to go on with the member read.
 */
package com.valderex.th.function.core;

import app.bridge.SystemCalls;

import app.reflect.RequestCallback;

import com.valderex.th.bean.ChatActivityBean;

class SendMessageHook$5 extends RequestCallback {
    public final ChatActivityBean bean;

    public SendMessageHook$5(ChatActivityBean chatActivityBean) {
        this.bean = chatActivityBean;
    }

    @Override
    public final void onResult(Object obj, Object obj2) {
        // A null result ends the cleanup here, with nothing logged and nothing shown.
        if (obj != null) {
            SystemCalls.post(new SendMessageHook$5$1(this, obj));
        }
    }
}
