/*
 * Before the hooked method taking a Bundle runs, the data URI of the host object's intent becomes
 * the pending link. A null intent leaves the link unchanged.
 */
package com.valderex.th.function.core;

import android.content.Intent;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;

import host.ClassHolder;

class HistoryRecord$3 extends SafeHook {
    public HistoryRecord$3() {
    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
        Intent intent = ClassHolder.getIntent(param.thisObject);
        if (intent != null) {
            HistoryRecord.setUri(intent.getData());
        }
    }
}
