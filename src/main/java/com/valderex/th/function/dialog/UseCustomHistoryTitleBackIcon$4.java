package com.valderex.th.function.dialog;

import com.valderex.th.ui.actionbar.ActionBar;

import de.robv.android.xposed.XC_MethodHook;

import views.ParamTypes;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import views.ViewUpdater;

import app.bridge.ResourceHelper;

import decoder.StringDecoder;

class UseCustomHistoryTitleBackIcon$4 extends SafeHook {

    public UseCustomHistoryTitleBackIcon$4() {

    }

    @Override
    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
        Object raw = XposedReflect.getObjectFieldRetry(param.thisObject);
        if (!ParamTypes.isDisabled(raw)) {
            Object actionBar = ViewUpdater.getActionBar(raw);
            if (actionBar != null && !ActionBar.isOverflowShown(actionBar)) {
                ActionBar.setBackButtonImage(ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})), actionBar);
            }
        }
    }

}
