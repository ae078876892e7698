/*
 * Builds a request object by reflection with the hook's class loader, fills three fields and sends
 * it. SendMessageHook$9$1$1 handles the reply on the same emitter. One field gets the result of a
 * reflective call on the current slot with the captured argument. Another gets the value for the
 * parent bean's chat and account, and the third gets a second newly created instance.
 */
package com.valderex.th.function.core;

import common.StringDecoder;

import com.valderex.th.bean.ChatActivityBean;

import app.hook.XposedReflect;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.reflect2.MethodInvoker;

import app.reflect.InvocationDispatcher;

import xrg.base.BaseHookInit;

import app.bridge.SlotPreferences;

class SendMessageHook$9$1 implements ObservableOnSubscribe<Object> {
    public final Object argument;
    public final SendMessageHook$9 parent;

    public SendMessageHook$9$1(SendMessageHook$9 sendMessageHook$9, Object obj) {
        this.parent = sendMessageHook$9;
        this.argument = obj;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> observableEmitter) throws Exception {
        Object newInstanceWithLoader = XposedReflect.newInstanceWithLoader(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());
        XposedReflect.setObjectField(newInstanceWithLoader, MethodInvoker.invoke(SlotPreferences.currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{this.argument}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ChatActivityBean bean = this.parent.bean;
        XposedReflect.setObjectField(newInstanceWithLoader, SlotPreferences.readValueFrom(bean.chatId, bean.currentAccount), StringDecoder.decode(new byte[]{}, new byte[]{}));
        XposedReflect.setObjectField(newInstanceWithLoader, XposedReflect.newInstanceWithLoader(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // sendRequest receives the callback's target field, not the callback object itself.
        InvocationDispatcher.sendRequest(newInstanceWithLoader, new SendMessageHook$9$1$1(observableEmitter).target);
    }
}
