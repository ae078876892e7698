/*
 * After the hooked method that takes a dialog, a boolean and a dismiss listener returns, the
 * shared pending HistoryRecord.uri is cleared.
 */
package com.valderex.th.function.core;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;

class HistoryRecord$1 extends SafeHook {
    public HistoryRecord$1() {
    }

    @Override
    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
        HistoryRecord.uri = null;
    }
}
