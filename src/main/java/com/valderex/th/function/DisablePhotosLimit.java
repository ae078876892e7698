package com.valderex.th.function;

import codec.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;

import feature.HookFeature;

import app.hook.HookUtils;
import app.hook.SafeHook;

import xrg.base.BaseHookInit;

public class DisablePhotosLimit extends HookFeature {
    public final static DisablePhotosLimit instance = new DisablePhotosLimit();
    @Override public final void installHooks() {
        addUnhooks(HookUtils.hookAllMethodsByName(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new SafeHook() {
            @Override public void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                param.args[3] = Integer.MAX_VALUE;
            }
        }));
    }
}
