package com.valderex.th.function;

import bridge.HostClasses;

import codec.StringDecoder;

import feature.HookFeature;

import app.hook.ConstantResultHook;
import app.hook.HookUtils;
import app.hook.ResultHook;

public final class DisablePremiumStickersAnimation extends HookFeature {
    public final static DisablePremiumStickersAnimation instance = new DisablePremiumStickersAnimation();
    @Override public final void installHooks() {
        addUnhooks(HookUtils.hookAllMethods(HostClasses.targetClass, StringDecoder.decode(new byte[]{}, new byte[]{}), new ConstantResultHook(Boolean.FALSE)));
        addUnhooks(HookUtils.hookAllMethods(HostClasses.targetClass, StringDecoder.decode(new byte[]{}, new byte[]{}), ResultHook.NULL_HOOK));
    }
}
