/*
 * Runs ApiClient.get against a local MockWebServer, whose URL replaces ApiClient.baseUrl before
 * each test. The callback checks threads: parseResponse must run off the main thread, and
 * onSuccess or onFailure must run on it. Both outcomes are written to calls. await() polls,
 * sleeping and idling the main looper, until something arrives, then demands exactly one result.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final MockWebServer server = new MockWebServer();
    private final List<Object> calls = new ArrayList<>();

    private final ApiClient.ApiCallback callback = new ApiClient.ApiCallback() {
        @Override
        public Object parseResponse(Response response) throws Exception {
            assertNotSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            // Returns the body text, so a successful call's result equals the enqueued body.
            return response.body().string();
        }

        @Override
        public void onSuccess(Object response) {
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            calls.add(response);
        }

        @Override
        public void onFailure(Throwable throwable) {
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            calls.add(throwable);
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start();
        // The base URL ends in /api/, so get("contributors") must request /api/contributors, as
        // the first test checks.
        ApiClient.baseUrl = server.url("/api/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Object await() throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds. Each round idles the main looper so
        // that callbacks posted to it get to run.
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one callback is required: a call that both succeeded and failed, or reported
        // twice in time, fails here.
        assertEquals(1, calls.size());
        return calls.get(0);
    }

    @Test
    public void parsedReplyReachesOnSuccessOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"contributor\":[]}"));
        ApiClient.get("contributors", callback);
        assertEquals("{\"contributor\":[]}", await());
        assertEquals("/api/contributors", server.takeRequest().getPath());
    }

    @Test
    public void unreachableServerReachesOnFailureOnTheMainThread() throws Exception {
        // With the server stopped before the call, the connection fails, and that must reach
        // onFailure as an IOException.
        server.shutdown();
        ApiClient.get("contributors", callback);
        assertTrue(await() instanceof java.io.IOException);
    }
}
