/*
 * Sends one participants request for the parent's chat and feeds the reply into an Observable
 * emitter. The offset and limit come from the two-element int array. The parent's mode picks the
 * filter: 0 and 1 each have their own holder, and any other value uses FieldHolderOne. A
 * successful reply is emitted as a flag and the response, and the emitter completes on every
 * reply. The request token is then tied to the chat activity's index through a reflective call on
 * the selected account's connections.
 */
package com.valderex.th.function.core;

import app.reflect.InvocationDispatcher;
import app.reflect.RequestCallback;
import app.reflect.FieldHolderOne;
import app.reflect.FieldHolderTwo;
import app.reflect.FieldHolderThree;
import app.reflect.ParticipantsResponse;
import reflect.LayeredHandle;
import app.reflect.ParticipantsRequest;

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
        ParticipantsRequest request = new ParticipantsRequest();
        ChatActivityBean bean = this.parent.bean;
        request.channel = SlotPreferences.readValueFrom(bean.chatId, bean.currentAccount);
        LayeredHandle layeredHandle;
        if (this.parent.mode == 0) {
            layeredHandle = new FieldHolderTwo();
        } else if (this.parent.mode == 1) {
            layeredHandle = new FieldHolderThree();
        } else {
            layeredHandle = new FieldHolderOne();
        }
        layeredHandle.fieldName = "";
        request.filter = layeredHandle.getHandle();
        request.offset = this.offsets[0];
        request.limit = this.offsets[1];
        int requestToken = InvocationDispatcher.sendRequest(request, new RequestCallback() {
            @Override
            public final void onResult(Object obj, Object obj2) {
                // obj2 is treated as the error, so an error or a response of another class emits
                // nothing and downstream sees only completion.
                if (obj2 == null && ParticipantsResponse.targetClass.isInstance(obj)) {
                    if (SendMessageHook$11$1.this.parent.mode == 1) {
                        try {
                            // In mode 1, each successful page waits 300 ms on the callback thread
                            // before it is emitted; an interrupt just ends the wait early.
                            Thread.sleep(300L);
                        } catch (InterruptedException e) {
                        }
                    }
                    // The flag is true only for mode 1's first page; e.g. offsets {0, 200} in mode
                    // 1 emit true, while {200, 200} emit false.
                    observableEmitter.onNext(new Object[]{Boolean.valueOf(SendMessageHook$11$1.this.parent.mode == 1 && request.offset == 0), obj });
                }
                observableEmitter.onComplete();
            }
        });
        // The token is linked to this chat activity's index, so the request is associated with
        // that screen.
        int findIndex = ViewUpdater.findIndex(this.parent.bean.chatActivity);
        MethodInvoker.invoke(InvocationDispatcher.connectionsOf(IndexedStore.selectedAccount()), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Integer.valueOf(requestToken), Integer.valueOf(findIndex)});
    }
}
