package com.valderex.th.activity;

import com.valderex.th.ui.components.RecyclerListView;

public final class PageScrollListener
implements RecyclerListView.PageLayoutListener {
    public final SettingActivity activity;
    public final SettingActivity.SettingListView listView;

    public PageScrollListener(SettingActivity.SettingListView settingListView, SettingActivity settingActivity) {
        this.activity = settingActivity;
        this.listView = settingListView;
    }
}
