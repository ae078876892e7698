/*
 * Before the hooked method runs, its second argument, a Uri, is stored as the pending link even
 * when it is null.
 */
package com.valderex.th.function.core;

import android.net.Uri;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;

class HistoryRecord$6 extends SafeHook {
    public HistoryRecord$6() {
    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
        HistoryRecord.setUri((Uri) param.args[1]);
    }
}
