/*
 * Emits one offset and limit pair per page of 200 until count members are covered, then completes.
 */
package com.valderex.th.function.core;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class SendMessageHook$12 implements ObservableOnSubscribe<int[]> {
    public final int count;

    public SendMessageHook$12(int i) {
        this.count = i;
    }

    @Override
    public final void subscribe(ObservableEmitter<int[]> observableEmitter) throws Exception {
        // Example: count 450 gives {0,200}, {200,200} and {400,200}, so the last page asks for
        // more than remain. A count of 0 or less emits nothing, and the stream just completes.
        for (int offset = 0; offset < this.count; offset += 200) {
            observableEmitter.onNext(new int[]{offset, 200});
        }
        observableEmitter.onComplete();
    }
}
