/*
 * Installs one hook that replaces a target method's return value with a fixed Boolean. That value
 * is true when the store count is exactly 2 or the feature flag is unset, and false otherwise.
 */
package com.valderex.th.function.plus;

import de.robv.android.xposed.XposedHelpers;

import app.bridge.FeatureFlags;
import app.bridge.FlagStore;
import app.hook.ResultHook;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public final class ForceBlurChatAvailable extends HookFeature {
    public static final ForceBlurChatAvailable instance = new ForceBlurChatAvailable();

    @Override
    public final void installHooks() {
        // The Boolean is computed once, when the hook is installed. Later changes to FlagStore or
        // FeatureFlags take effect only after the hooks are installed again.
        addUnhook(XposedHelpers.findAndHookMethod(
                codec.StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(),
                codec.StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{ResultHook.wrapResult(Boolean.valueOf(FlagStore.getCount() == 2 || !FeatureFlags.isFlagSet()))}));
    }
}
