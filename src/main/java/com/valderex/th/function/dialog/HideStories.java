package com.valderex.th.function.dialog;

import de.robv.android.xposed.XposedHelpers;

import decoder.StringDecoder;

import app.hook.ResultHook;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class HideStories extends HookFeature {

    public HideStories() {

    }

    public static final HideStories instance = new HideStories();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{ResultHook.wrapResult(Boolean.FALSE)}));
    }

}
