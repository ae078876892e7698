package com.valderex.th.function.core;

import app.reflect.InvocationDispatcher;
import app.reflect.HookTarget;
import app.reflect.FieldHolderOne;
import app.reflect.FieldHolderTwo;
import app.reflect.FieldHolderThree;
import app.reflect.ClassRefThree;
import reflect.LayeredHandle;
import app.reflect.MultiFieldHolder;

import com.valderex.th.bean.ChatActivityBean;

import common.StringDecoder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.reflect2.MethodInvoker;

import app.bridge.SlotPreferences;
import app.bridge.IndexedStore;

import view.ViewUpdater;

class SendMessageHook$11$1 implements ObservableOnSubscribe<Object[]> {
    public final SendMessageHook$11 parent;
    public final int[] offsets;

    public SendMessageHook$11$1(SendMessageHook$11 sendMessageHook$11, int[] iArr) {
        this.parent = sendMessageHook$11;
        this.offsets = iArr;
    }

    @Override
    public final void subscribe(final ObservableEmitter<Object[]> observableEmitter) throws Exception {
        MultiFieldHolder multiFieldHolder = new MultiFieldHolder();
        ChatActivityBean bean = this.parent.bean;
        multiFieldHolder.first = SlotPreferences.readValueFrom(bean.chatId, bean.currentAccount);
        LayeredHandle layeredHandle;
        if (this.parent.mode == 0) {
            layeredHandle = new FieldHolderTwo();
        } else if (this.parent.mode == 1) {
            layeredHandle = new FieldHolderThree();
        } else {
            layeredHandle = new FieldHolderOne();
        }
        layeredHandle.fieldName = "";
        multiFieldHolder.second = layeredHandle.getHandle();
        multiFieldHolder.offsetA = this.offsets[0];
        multiFieldHolder.offsetB = this.offsets[1];
        int compareHandles = InvocationDispatcher.compareHandles(multiFieldHolder, new HookTarget() {
            @Override
            public final void onResult(Object obj, Object obj2) {
                if (obj2 == null && ClassRefThree.targetClass.isInstance(obj)) {
                    if (SendMessageHook$11$1.this.parent.mode == 1) {
                        try {
                            Thread.sleep(300L);
                        } catch (InterruptedException e) {
                        }
                    }
                    observableEmitter.onNext(new Object[]{Boolean.valueOf(SendMessageHook$11$1.this.parent.mode == 1 && multiFieldHolder.offsetA == 0), obj });
                }
                observableEmitter.onComplete();
            }
        });
        int findIndex = ViewUpdater.findIndex(this.parent.bean.chatActivity);
        MethodInvoker.invoke(InvocationDispatcher.findMethod(IndexedStore.selectedAccount()), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Integer.valueOf(compareHandles), Integer.valueOf(findIndex)});
    }
}
