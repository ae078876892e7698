package com.valderex.th.function.dialog;

import com.valderex.th.ui.actionbar.ActionBar;

import de.robv.android.xposed.XC_MethodHook;

import app.ui.DrawableHolder;

import app.hook.SafeHook;

import views.ViewUpdater;

class UseCustomHistoryTitleBackIcon$3 extends SafeHook {

    public UseCustomHistoryTitleBackIcon$3() {

    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
        Object actionBar = ViewUpdater.getActionBar(param.thisObject);
        if (actionBar != null) {
            ActionBar.clearImageFilter(actionBar);
            ActionBar.setBackground(actionBar, DrawableHolder.getDrawable());
        }
    }

}
