package com.valderex.th.function.messages;

import android.content.DialogInterface;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.HookUtils;

class AskToSendMessage$1$1 implements DialogInterface.OnClickListener {

    public final XC_MethodHook.MethodHookParam param;

    public AskToSendMessage$1$1(XC_MethodHook.MethodHookParam param) {
        this.param = param;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            HookUtils.invokeOriginal(param);
        } catch (Throwable th) {
            HookUtils.logThrowable(th);
        }
    }
}
