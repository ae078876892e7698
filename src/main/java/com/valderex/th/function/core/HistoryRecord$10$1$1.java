/*
 * Click handler for the confirm dialog that saves every id in the list into recent history.
 * Non-negative ids are read as user entries. Negative ids are read as chat entries, looked up by
 * their positive value. Ids with no stored object are skipped without error.
 */
package com.valderex.th.function.core;

import android.content.DialogInterface;

import app.bridge.ReflectCalls;
import app.bridge.SlotPreferences;
import app.bridge.ValueCasts;

import com.valderex.th.bean.HistoryBean;
import com.valderex.th.config.HistoryConfig;

import java.util.ArrayList;

import model.ChatAccess;

class HistoryRecord$10$1$1 implements DialogInterface.OnClickListener {
    public final ArrayList dialogIds;

    public HistoryRecord$10$1$1(ArrayList arrayList) {
        this.dialogIds = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        for (Long dialogKey : (ArrayList<Long>) this.dialogIds) {
            long key = dialogKey.longValue();
            HistoryBean bean = null;
            // Non-negative keys carry user data, so the title, name and deleted flag all come from
            // the stored entry.
            if (key >= 0) {
                Object recent = SlotPreferences.readEntry(key);
                if (recent != null) {
                    bean = new HistoryBean();
                    bean.title = ValueCasts.asString(recent);
                    bean.name = ValueCasts.toText(recent);
                    bean.deleted = ValueCasts.asFlag(recent);
                }
            } else {
                // Negative keys are negated before lookup, e.g. key -42 reads value 42, and chats
                // get no deleted flag.
                Object value = SlotPreferences.readValue(-key);
                if (value != null) {
                    bean = new HistoryBean();
                    bean.title = ChatAccess.getString(value);
                    bean.name = ReflectCalls.invokeString(value);
                }
            }
            // Each saved bean keeps its original signed key as id and is stamped with the click
            // time.
            if (bean != null) {
                bean.id = key;
                bean.time = System.currentTimeMillis();
                HistoryConfig.addRecent(key, bean);
            }
        }
    }
}
