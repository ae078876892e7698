/*
 * Checks that a contributor page load whose HTTP reply is 500 adds no rows, even though the reply
 * body holds a well-formed contributor list. A MockWebServer serves the reply at
 * ApiClient.baseUrl, and page mode 1 starts the request. The test then pumps the Robolectric main
 * looper until RxJava hands an error that no subscriber took to the plugin handler. That error is
 * a CompositeException: its first part is the IOException naming the status, and its second is the
 * ClassNotFoundError thrown from ContributorObserver.onFailure.
 */
package com.valderex.th.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.XModuleResources;
import android.os.Looper;
import android.util.Log;

import de.robv.android.xposed.XposedHelpers;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import network.ApiClient;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xrg.base.BaseHookInit;

@RunWith(RobolectricTestRunner.class)
public class ContributorObserverTest {
    @Test
    public void replyThatIsNot200AddsNoRowsAndGoesToTheHostsErrorNotice() throws Exception {
        BaseHookInit.setPackage("host", getClass().getClassLoader());
        BaseHookInit.setResources(null, XModuleResources.createInstance("target/module.apk", null));
        final List<Throwable> unhandled = new ArrayList<>();
        // The handler collects errors that reach no subscriber. The polling loop below stops on
        // the first one, and the reset in finally restores RxJava's default handling for later
        // tests.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                unhandled.add(throwable);
            }
        });
        MockWebServer server = new MockWebServer();
        // The body would parse into one row, so only the 500 status can keep the list empty.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"contributor\":[{\"id\":7,\"title\":\"Ann\"}]}"));
        server.start();
        ApiClient.baseUrl = server.url("/").toString();
        try {
            MainActivity.MainListView list = new MainActivity().new MainListView(RuntimeEnvironment.getApplication());
            list.setPageMode(1);
            // This waits at most 500 rounds of 10 ms, about five seconds. The request finishes off
            // the main thread, and its callbacks only run when the main looper is idled.
            for (int i = 0; i < 500 && unhandled.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, list.items.size());
            // onFailure got the reply's status and handed it to the host's notice, which is not here
            List<Throwable> failures = ((CompositeException) unhandled.get(0)).getExceptions();
            assertTrue(failures.get(0) instanceof IOException);
            assertTrue(failures.get(0).getMessage().contains("code=500"));
            assertTrue(failures.get(1) instanceof XposedHelpers.ClassNotFoundError);
            assertTrue(Log.getStackTraceString(failures.get(1)).contains("ContributorObserver.onFailure"));
        } finally {
            // This runs even when an assertion fails, so neither the handler nor the server
            // outlives the test.
            RxJavaPlugins.reset();
            server.shutdown();
        }
    }
}
