/*
 * Checks the history list's two pages against HistoryConfig. Page 0 lists recent chats with the
 * latest first and page 1 lists invites, and removing a row deletes its record from the current
 * config as well as from the list. Records are stored before the list is built, and setPage reads
 * them.
 */
package com.valderex.th.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valderex.th.bean.HistoryBean;
import com.valderex.th.bean.SpamBean;
import com.valderex.th.config.HistoryConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xrg.base.BaseHookInit;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private static HistoryBean bean(String title) {
        HistoryBean bean = new HistoryBean();
        bean.title = title;
        return bean;
    }

    @Test
    public void listsTheLatestChatFirstAndARemovalLeavesTheRecord() {
        BaseHookInit.setPackage("host", getClass().getClassLoader());
        // Selects the config that the recent and invite maps below belong to. The ids 5 and -7
        // come back as the keys 5L and -7L.
        HistoryConfig.setCurrent(1);
        HistoryConfig.addRecent(5, bean("first"));
        HistoryConfig.addRecent(-7, bean("second"));
        SpamBean invite = new SpamBean();
        invite.summary = "link";
        HistoryConfig.addInvite("link", invite);
        HistoryActivity.HistoryListView list = new HistoryActivity().new HistoryListView(RuntimeEnvironment.getApplication());

        list.setPage(0);
        // "second" has id -7 and "first" has id 5. Sorting by id in either direction would not
        // give this order, so the order follows when each chat was added.
        assertEquals("second", list.items.get(0).title);
        assertEquals("first", list.items.get(1).title);
        // Removing row 0 drops key -7 from recent, keeps key 5, and leaves "first" as the only
        // row.
        list.remove(0);
        assertFalse(HistoryConfig.current.recent.containsKey(-7L));
        assertTrue(HistoryConfig.current.recent.containsKey(5L));
        assertEquals("first", list.items.get(0).title);

        list.setPage(1);
        // On page 1 the only row is the invite, so removing it leaves invites empty.
        list.remove(0);
        assertTrue(HistoryConfig.current.invites.isEmpty());
    }
}
