/*
 * Disposes an RxJava subscription at most once, skipping null and already-disposed ones, so a
 * caller can pass whatever it last stored.
 */
package util;

import io.reactivex.disposables.Disposable;

public final class Disposer {

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
