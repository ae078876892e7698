/*
 * Before the hooked method (a position, a view and two floats) runs, it checks whether the
 * position is the extra row. When that row's chat has a saved URL, it shows an option list handled
 * by HistoryRecord$13$1 and skips the original method.
 */
package com.valderex.th.function.core;

import app.bridge.ReflectCalls;

import com.valderex.th.bean.HistoryBean;
import com.valderex.th.config.HistoryConfig;

import de.robv.android.xposed.XC_MethodHook;

import dialog.DialogBuilder;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import host.RowHelper;
import host.ViewUpdater;

import text.StringDecoder;

class HistoryRecord$13 extends SafeHook {
    public HistoryRecord$13() {
    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
        int position = XposedReflect.getIntField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the position stored in a field of the hooked object is handled, and every other
        // position passes through untouched.
        if (((Integer) param.args[0]).intValue() == position) {
            Object holder = XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long id = RowHelper.getTopicId(param.thisObject);
            // A non-zero topic id lets the row through even when the check on the linked object
            // returns true.
            if (holder != null && (id != 0 || !ReflectCalls.invokeCheck(holder))) {
                HistoryBean bean = HistoryConfig.findBean(-XposedReflect.getLongField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (bean != null && bean.url != null) {
                    DialogBuilder.Builder builder = new DialogBuilder.Builder<>();
                    builder.setItems(new String[]{}, new HistoryRecord$13$1(bean, param));
                    ViewUpdater.showDialog(param.thisObject, builder.build());
                    // Setting a result before the method runs makes Xposed skip the original,
                    // which then returns true.
                    param.setResult(true);
                }
            }
        }
    }
}
