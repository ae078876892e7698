package com.valderex.th.function.dialog;

import com.valderex.th.ui.actionbar.ActionBar;

import de.robv.android.xposed.XC_MethodHook;

import views.ParamTypes;

import app.hook.SafeHook;

import views.ViewUpdater;

import app.bridge.ResourceHelper;

import decoder.StringDecoder;

class UseCustomHistoryTitleBackIcon$2 extends SafeHook {

    public UseCustomHistoryTitleBackIcon$2() {

    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
        if (!ParamTypes.isDisabled(param.thisObject)) {
            Object actionBar = ViewUpdater.getActionBar(param.thisObject);
            if (actionBar != null && ActionBar.isActionBarShown(actionBar)) {
                ActionBar.setBackButtonImage(ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})), actionBar);
            }
        }
    }

}
