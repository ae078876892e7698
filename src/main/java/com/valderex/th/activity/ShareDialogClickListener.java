/*
 * Handles a three-way dialog choice for a long-pressed setting item. The link is a decoded prefix
 * with the item's key appended. Choice 0 copies the link to the clipboard, and choice 1 opens a
 * chooser to send it. Any other choice resets the item's value through the list adapter at the
 * stored position. On that reset path, four particular keys also call FlagCaller.disableFlag on
 * the host.
 */
package com.valderex.th.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.valderex.th.ui.components.ReflectiveWidgetHelper;

import app.bridge.ResourceHelper;
import clipboard.ClipboardHelper;
import codec.StringDecoder;
import app.ui.FlagCaller;
import app.hook2.HookSettings.SettingItem;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Supplies both the activity that starts the chooser and the list view whose adapter the reset
     * updates.
     */
    public final SettingItemLongClickListener parent;
    public final SettingItem item;
    /**
     * Adapter position of the item, which resetValue needs to refresh the right row.
     */
    public final int position;

    public ShareDialogClickListener(SettingItemLongClickListener parent, SettingItem item, int position) {
        this.parent = parent;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String link = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(item.key);

        if (which == 0) {
            // copy the link
            if (ClipboardHelper.copyText(null, link)) {
                // The copied notice shows only when copyText reports success.
                ReflectiveWidgetHelper.showLinkCopied();
            }
        } else if (which == 1) {
            // share the link
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), link);

            // The chooser is launched with request code 500, and its title is a string looked up
            // through ResourceHelper.
            parent.activity.getActivity().startActivityForResult(
                    Intent.createChooser(
                            intent,
                            ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ),
                    500
            );
        } else {
            // Every index other than 0 and 1 lands here, not only 2.
            item.resetValue(parent.listView.adapter, position);

            // The reset runs first, and the host flag is then disabled if the key equals any of
            // four decoded names.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key)
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key)
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key)
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(item.key)) {
                FlagCaller.disableFlag(parent.activity.callHost());
            }
        }
    }
}
