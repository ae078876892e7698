/*
 * Before the hooked method taking an Intent runs, that intent's data URI becomes the pending link.
 * A null intent keeps the current value.
 */
package com.valderex.th.function.core;

import android.content.Intent;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;

class HistoryRecord$4 extends SafeHook {
    public HistoryRecord$4() {
    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
        Intent intent = (Intent) param.args[0];
        if (intent != null) {
            HistoryRecord.setUri(intent.getData());
        }
    }
}
