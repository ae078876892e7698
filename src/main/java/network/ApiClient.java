/*
 * Runs GET requests with OkHttp on an RxJava background thread and returns each result to the main
 * thread. Requests go to baseUrl plus a path, through one shared client. Each request hands its
 * response to the caller's ApiCallback: parseResponse runs on the io thread, and onSuccess or
 * onFailure on the main thread. The returned Disposable lets the caller drop a pending request's
 * callbacks.
 */
package network;

import codec.StringDecoder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiClient {
    /** The server's address, a setting: tests and runs point it at a server on this machine. */
    public static String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A single client is shared by all requests, so they share its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Gets baseUrl + path; the callback parses the response on a background thread, then gets
     * onSuccess with the parsed result, or onFailure, on the main thread.
     */
    public static Disposable get(final String path, final ApiCallback callback) {
        return Single.fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        Request request = new Request.Builder().url(baseUrl + path).build();
                        // Try-with-resources closes the response once parseResponse returns. The
                        // body must therefore be read inside parseResponse, not later.
                        try (Response response = client.newCall(request).execute()) {
                            Object result = callback.parseResponse(response);
                            if (result == null) {
                                // A null parse becomes an IOException whose message is the
                                // response's string form, so onFailure still learns the status.
                                throw new IOException(response.toString());
                            }
                            return result;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        // If onSuccess throws, the exception does not reach onFailure. RxJava
                        // passes it to its global error handler.
                        callback.onSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Receives network errors, parse exceptions and the null-result
                        // IOException alike.
                        callback.onFailure(throwable);
                    }
                });
    }

    public abstract static class ApiCallback {
        /** Reads the response; a null result (nothing read) reaches onFailure with the response's status. */
        public abstract Object parseResponse(Response response) throws Exception;

        /**
         * Gets exactly the object parseResponse returned, never null.
         */
        public abstract void onSuccess(Object response) throws Exception;

        public abstract void onFailure(Throwable throwable);
    }
}
