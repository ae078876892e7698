/*
 * Checks the main list against a mock server. Mode 0 fills seven rows at once, with no wait. Mode
 * 1 requests the contributor list and turns each contributor into a row whose title and summary
 * come from the reply.
 */
package com.valderex.th.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.XModuleResources;
import android.os.Looper;

import app.hook2.HookSettings;

import network.ApiClient;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xrg.base.BaseHookInit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void contributorPageShowsTheListTheServerSends() throws Exception {
        BaseHookInit.setPackage("host", getClass().getClassLoader());
        BaseHookInit.setResources(null, XModuleResources.createInstance("target/module.apk", null));
        MockWebServer server = new MockWebServer();
        // One contributor, id 7, titled Ann. Its summary object should become the row summary
        // "code".
        server.enqueue(new MockResponse().setBody("{\"contributor\":[{\"id\":7,\"title\":\"Ann\",\"summary\":{\"\":\"code\"}}]}"));
        server.start();
        ApiClient.baseUrl = server.url("/").toString();
        MainActivity.MainListView list = new MainActivity().new MainListView(RuntimeEnvironment.getApplication());

        list.setPageMode(0);
        assertEquals(7, list.items.size());
        list.setPageMode(1);
        // Polls until at least three rows exist, for at most 500 rounds of 10 ms. The reply
        // arrives off the main thread, and it only lands in the list when the main looper is
        // idled.
        for (int i = 0; i < 500 && list.items.size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.shutdown();
        // When the loop ends with three rows, the contributor is expected at position 1 of them.
        HookSettings.SettingItem row = (HookSettings.SettingItem) list.items.get(1);
        assertEquals("Ann", row.title);
        assertEquals("code", row.summary);
    }
}
