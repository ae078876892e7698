package com.valderex.th.activity;

import app.hook2.HookSettings;

import com.valderex.th.ui.components.RecyclerListView;

public final class PageScrollListener
implements RecyclerListView.PageLayoutListener {
    public final SettingActivity activity;
    public final SettingActivity.SettingListView listView;

    public PageScrollListener(SettingActivity.SettingListView settingListView, SettingActivity settingActivity) {
        this.activity = settingActivity;
        this.listView = settingListView;
    }

    /** Once the page is laid out, scrolls the requested setting to the top. */
    @Override
    public final void onPageLayout() {
        for (int i = 0; i < this.listView.items.size(); i++) {
            if (this.activity.settingKey.equals(((HookSettings.SettingItem) this.listView.items.get(i)).key)) {
                this.listView.layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
