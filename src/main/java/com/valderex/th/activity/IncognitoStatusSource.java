/*
 * Builds two lists of setting rows from the shared IncognitoMode.currentMap when subscribed. The
 * first list holds entries whose story flag is set and the second holds entries whose message flag
 * is set. An entry with both flags appears in both lists, and one with neither flag is skipped.
 * Each row shows the entry's title and carries the map's Long key as its value. The pair is passed
 * straight to onSuccess, and this source has no error path.
 */
package com.valderex.th.activity;

import com.valderex.th.R;
import com.valderex.th.bean.IncognitoModeBean;
import com.valderex.th.config.IncognitoMode;
import com.valderex.th.ui.cells.ManageChatUserCell;

import codec.StringDecoder;
import app.storage.LocalizedStrings;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import app.hook2.HookSettings.SettingItem;

import java.util.ArrayList;
import java.util.Map;

import xrg.entity.TwoEntity;

public final class IncognitoStatusSource implements SingleSource<TwoEntity<ArrayList<SettingItem>, ArrayList<SettingItem>>> {
    @Override
    public void subscribe(SingleObserver<? super TwoEntity<ArrayList<SettingItem>, ArrayList<SettingItem>>> observer) {
        ArrayList<SettingItem> storyItems = new ArrayList<>();
        ArrayList<SettingItem> messageItems = new ArrayList<>();

        // Row order follows whatever order currentMap iterates in.
        for (Map.Entry<Long, IncognitoModeBean> entry : IncognitoMode.currentMap.entrySet()) {
            IncognitoModeBean bean = entry.getValue();

            // 故事
            if (bean.markStoriesAsRead) {
                storyItems.add(SettingItem.createSubtitled(
                        ManageChatUserCell.class,
                        bean.title,
                        LocalizedStrings.resolveString(R.string.stories_not_marked_as_read, StringDecoder.decode(new byte[]{}, new byte[]{})
                        ),
                        entry.getKey()
                ));
            }
            // 已读
            if (bean.markMessageAsRead) {
                messageItems.add(SettingItem.createSubtitled(
                        ManageChatUserCell.class,
                        bean.title,
                        LocalizedStrings.resolveString(R.string.message_not_marked_as_read,
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        ),
                        entry.getKey()
                ));
            }
        }

        // First is the story list and second the message list; subscribers must read them in that
        // order.
        TwoEntity<ArrayList<SettingItem>, ArrayList<SettingItem>> entry = new TwoEntity<>(
                storyItems,
                messageItems
        );

        // Delivered on the subscribing thread, so any thread switching is left to the caller's
        // scheduler setup.
        observer.onSuccess(entry);
    }
}
