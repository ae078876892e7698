package com.valderex.th.function.messages;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;

import app.bridge.SystemCalls;

class AskToSendAudioVideoMessage$2 extends SafeHook {

    public AskToSendAudioVideoMessage$2() {

    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
        int code = ((int) param.args[0]);
        if (code == 1 || code == 3 || code == 4) {
            // Skip the call for now; the dialog runs the original once the user answers
            SystemCalls.post(new AskToSendAudioVideoMessage$2$1(param));
            param.setResult(null);
        }
    }

}
