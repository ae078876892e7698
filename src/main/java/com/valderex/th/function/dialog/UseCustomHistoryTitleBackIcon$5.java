package com.valderex.th.function.dialog;

import com.valderex.th.ui.actionbar.ActionBar;

import de.robv.android.xposed.XC_MethodHook;

import views.ListAccessor;

import app.ui.DrawableHolder;

import app.hook.SafeHook;

import views.ViewUpdater;

import app.bridge.ResourceHelper;

import decoder.StringDecoder;

class UseCustomHistoryTitleBackIcon$5 extends SafeHook {

    public UseCustomHistoryTitleBackIcon$5() {

    }

    @Override
    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
        if (ListAccessor.TypeHolder.clz.isInstance(param.args[0])) {
            int size = ListAccessor.getList(param.thisObject).size();
            if (size == 0) {
                Object actionBar = ViewUpdater.getActionBar(param.thisObject);
                ActionBar.setBackButtonImage(ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})), actionBar);
            } else if (size == 1) {
                Object actionBar = ViewUpdater.getActionBar(param.thisObject);
                ActionBar.clearImageFilter(actionBar);
                ActionBar.setBackground(actionBar, DrawableHolder.getDrawable());
            }
        }
    }

}
