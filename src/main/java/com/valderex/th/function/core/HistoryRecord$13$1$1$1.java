/*
 * Delayed task that the share sheet in HistoryRecord$13$1 posts. It reads the first value of the
 * picked share item as an id and shows a banner on the host screen for that item and its position.
 */
package com.valderex.th.function.core;

import com.valderex.th.ui.components.ReflectiveWidgetHelper;

import host.RowHelper;
import host.ViewUpdater;

import app.reflect.LongAccess;

import app.ui.ResourceTypes;

import share.ItemClickListener;

class HistoryRecord$13$1$1$1 implements Runnable {
    public final HistoryRecord$13$1 listener;
    public final ItemClickListener item;
    public final int position;

    public HistoryRecord$13$1$1$1(HistoryRecord$13$1 listener, ItemClickListener item, int position) {
        this.listener = listener;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void run() {
        long id = LongAccess.getLong(this.item.getValueAt(0));
        // The id is passed only when the item kind is 1, and 0 is passed otherwise. The two
        // offsets are ints read from the host object using resource-id keys.
        ReflectiveWidgetHelper.showBanner(ViewUpdater.getActivity(this.listener.param.thisObject), RowHelper.getLayout(this.listener.param.thisObject), this.item.getKind(), this.item.getKind() == 1 ? id : 0, this.position, ViewUpdater.readInt(ResourceTypes.offsetXId, this.listener.param.thisObject), ViewUpdater.readInt(ResourceTypes.offsetYId, this.listener.param.thisObject));
    }
}
