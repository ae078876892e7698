/*
 * Before the hooked no-argument method runs, the pending HistoryRecord.uri is cleared, which
 * discards any link captured earlier.
 */
package com.valderex.th.function.core;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;

class HistoryRecord$5 extends SafeHook {
    public HistoryRecord$5() {
    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
        HistoryRecord.uri = null;
    }
}
