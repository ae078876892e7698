package com.valderex.th.activity;

import android.text.TextUtils;
import android.view.View;

import app.bridge.ResourceHelper;
import app.hook2.HookSettings;

import codec.StringDecoder;

import com.valderex.th.ui.components.RecyclerListView;

import dialog.DialogBuilder;

public final class SettingItemLongClickListener
implements RecyclerListView.OnItemLongClickListener {
    public final SettingActivity.SettingListView listView;
    public final SettingActivity activity;

    public SettingItemLongClickListener(SettingActivity.SettingListView settingListView, SettingActivity settingActivity) {
        this.listView = settingListView;
        this.activity = settingActivity;
    }

    /** A setting with a key offers to copy or share its link, or to reset it. */
    @Override
    public final boolean onItemLongClick(View view, int position) {
        HookSettings.SettingItem item = (HookSettings.SettingItem) this.listView.items.get(position);
        if (TextUtils.isEmpty(item.key)) {
            return false;
        }
        DialogBuilder.Builder builder = new DialogBuilder.Builder<>();
        builder.setItems(new CharSequence[]{
                ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{}))
        }, new ShareDialogClickListener(this, item, position));
        this.activity.showDialog(builder.dialog);
        return true;
    }
}
