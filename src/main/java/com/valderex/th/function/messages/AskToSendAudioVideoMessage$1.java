package com.valderex.th.function.messages;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;

import app.bridge.SystemCalls;

class AskToSendAudioVideoMessage$1 extends SafeHook {

    public AskToSendAudioVideoMessage$1() {

    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
        if (((int) param.args[0]) == 1) {
            // Skip the call for now; the dialog runs the original once the user answers
            SystemCalls.post(new AskToSendAudioVideoMessage$1$1(param));
            param.setResult(null);
        }
    }

}
