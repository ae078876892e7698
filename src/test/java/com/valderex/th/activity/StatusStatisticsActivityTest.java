/*
 * Checks that page 0 of the statistics list sums the day records in DailyStatusCache and that page
 * 1 shows today's record alone. A past day with 3 sent messages plus today's record set to 2 gives
 * a total of 5 against 2, read from the summary of row 9.
 */
package com.valderex.th.activity;

import static org.junit.Assert.assertEquals;

import android.content.res.XModuleResources;

import app.storage.DailyStatusCache;

import com.valderex.th.bean.StatusBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xrg.base.BaseHookInit;

@RunWith(RobolectricTestRunner.class)
public class StatusStatisticsActivityTest {
    @Test
    public void totalsAddUpEveryDayAndTodayShowsTodayAlone() {
        BaseHookInit.setResources(null, XModuleResources.createInstance("target/module.apk", null));
        StatusBean earlier = new StatusBean();
        earlier.date = "2000-01-01";
        earlier.sendMessageCount = 3;
        // A fresh list holding only the past day keeps records from other tests out.
        // getTodayStatus then supplies today's record, which page 0 adds to the earlier day.
        DailyStatusCache.statuses = new ArrayList<>();
        DailyStatusCache.statuses.add(earlier);
        DailyStatusCache.getTodayStatus().sendMessageCount = 2;
        StatusStatisticsActivity.StatusListView list = new StatusStatisticsActivity.StatusListView(RuntimeEnvironment.getApplication());

        list.setPage(0);
        assertEquals("5", list.items.get(9).summary);
        list.setPage(1);
        assertEquals("2", list.items.get(9).summary);
    }
}
