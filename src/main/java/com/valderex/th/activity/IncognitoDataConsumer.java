/*
 * Stores the first list of the received pair as incognitoStories and the second as
 * incognitoMessages on the IncognitoModeActivity. It then reloads the visible page so that page
 * shows them; pages bound later read the stored lists themselves.
 */
package com.valderex.th.activity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import app.hook2.HookSettings.SettingItem;
import xrg.entity.TwoEntity;

/** Takes the chats that IncognitoStatusSource read into the two pages of the incognito screen. */
public final class IncognitoDataConsumer implements Consumer<TwoEntity<ArrayList<SettingItem>, ArrayList<SettingItem>>> {
    public final IncognitoModeActivity activity;

    public IncognitoDataConsumer(IncognitoModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(TwoEntity<ArrayList<SettingItem>, ArrayList<SettingItem>> entity) throws Exception {
        this.activity.incognitoStories = entity.first;
        this.activity.incognitoMessages = entity.second;
        // Before the screen's view exists there is no pager, and the lists are only stored for
        // later binding.
        if (this.activity.pager != null) {
            IncognitoModeActivity.ModeListView listView = (IncognitoModeActivity.ModeListView) this.activity.pager.getCurrentView();
            // Reapplying the current mode rebuilds that page from the lists just stored.
            listView.setMode(listView.mode);
        }
    }
}
