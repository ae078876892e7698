package com.valderex.th.activity;

import com.valderex.th.ui.components.RecyclerListView;

public final class SettingItemLongClickListener
implements RecyclerListView.OnItemLongClickListener {
    public final SettingActivity.SettingListView listView;

    public SettingItemLongClickListener(SettingActivity.SettingListView settingListView) {
        this.listView = settingListView;
    }
}
