/*
 * Checks two command paths. Both handlers return false for text that names no command, which
 * leaves the message to be sent. The member paging source splits a member count into int pairs of
 * offset and page size, 200 at a time.
 */
package com.valderex.th.function.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.SpannableStringBuilder;

import io.reactivex.Observable;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatCommandsTest {
    @Test
    public void aTextNamingNoCommandIsLeftToBeSentBeforeTheHostIsAsked() throws Exception {
        // a reply target that the host never made: reading it would fail, so the name is resolved first
        Object reply = new Object();

        // Both calls pass null as the first argument and still return false without throwing, so
        // for plain text that argument is never reached.
        assertFalse(SendMessageHook.handleCommand(null, 0, true, "hello there", -100L, reply));
        assertFalse(ChatActivityEnterViewHook.handleCommand(null, new SpannableStringBuilder("hello"), "hello"));
    }

    @Test
    public void theMembersAreAskedForInPagesOfTwoHundredUpToTheCount() {
        // A count of 401 gives three pages. The third starts at 400 and still asks for 200, so the
        // last page is not trimmed to the one member left.
        List<int[]> pages = Observable.create(new SendMessageHook$12(401)).toList().blockingGet();

        assertEquals(3, pages.size());
        assertEquals(400, pages.get(2)[0]);
        assertEquals(200, pages.get(2)[1]);
        // A count of 0 emits no page at all.
        assertEquals(0, Observable.create(new SendMessageHook$12(0)).count().blockingGet().longValue());
    }
}
