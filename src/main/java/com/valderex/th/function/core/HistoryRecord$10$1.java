/*
 * Long-click listener that HistoryRecord$10 installs. It reads a list of ids from the hooked
 * object. When the list has entries, it shows a confirm dialog whose positive button passes the
 * list to HistoryRecord$10$1$1 for saving.
 */
package com.valderex.th.function.core;

import android.view.View;

import app.bridge.SystemCalls;

import com.valderex.th.R;
import de.robv.android.xposed.XC_MethodHook;

import dialog.DialogBuilder;

import app.hook.XposedReflect;

import java.util.ArrayList;

import app.storage.LocalizedStrings;

import text.StringDecoder;

class HistoryRecord$10$1 implements View.OnLongClickListener {
    public final XC_MethodHook.MethodHookParam param;

    public HistoryRecord$10$1(XC_MethodHook.MethodHookParam methodHookParam) {
        this.param = methodHookParam;
    }

    @Override
    public final boolean onLongClick(View v) {
        ArrayList dialogIds = (ArrayList) XposedReflect.getObjectField(this.param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty list shows no dialog.
        if (!dialogIds.isEmpty()) {
            DialogBuilder.Builder builder = new DialogBuilder.Builder<>();
            builder.setTitle(R.string.history_record);
            // The message is a localized confirm string formatted with another field read from the
            // hooked object.
            builder.setMessage(SystemCalls.newSpannable(LocalizedStrings.formatString(StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.add_to_history_record_confirm, XposedReflect.getObjectField(this.param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})))));
            builder.setNeutralButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new HistoryRecord$10$1$1(dialogIds));
            builder.show();
        }
        // True is returned in both branches, so the long click is always consumed, even when no
        // dialog appeared.
        return true;
    }
}
