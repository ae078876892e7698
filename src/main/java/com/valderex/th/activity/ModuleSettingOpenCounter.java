/*
 * Adds one to today's openModuleSetting counter in DailyStatusCache each time this action runs.
 */
package com.valderex.th.activity;

import io.reactivex.functions.Action;

import app.storage.DailyStatusCache;

public final class ModuleSettingOpenCounter implements Action {

    @Override
    public void run() throws Exception {
        DailyStatusCache.getTodayStatus().openModuleSetting += 1;
    }
}
