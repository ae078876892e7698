package com.valderex.th.function.messages;

import de.robv.android.xposed.XposedHelpers;

import decoder.StringDecoder;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class AllowSaveingStories extends HookFeature {

    public AllowSaveingStories() {

    }

    public static final AllowSaveingStories instance = new AllowSaveingStories();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{boolean.class, new AllowSaveingStories$1()}));
    }

}
