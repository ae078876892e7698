package com.valderex.th.function.messages;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import decoder.StringDecoder;

class AllowSaveingStories$1 extends SafeHook {

    public AllowSaveingStories$1() {

    }

    @Override
    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
        XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

}
