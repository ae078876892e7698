/*
 * Replaces every method of one decoded name on one decoded class with ResultHook.NULL_HOOK. It
 * also stops a View method that takes two ints whenever the arguments are 3 and 2.
 */
package com.valderex.th.function.plus;

import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import codec.StringDecoder;

import app.hook.HookUtils;
import app.hook.ResultHook;
import app.hook.SafeHook;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public final class DisableVibrations extends HookFeature {
    public static final DisableVibrations INSTANCE = new DisableVibrations();

    @Override
    public final void installHooks() {
        addUnhooks(HookUtils.hookAllMethodsByName(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultHook.NULL_HOOK));

        addUnhook(XposedHelpers.findAndHookMethod(View.class, StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, int.class,
                new SafeHook() {
                    @Override
                    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                        // Unlike the swipe-to-reply feature, no view type or field is checked here
                        // and the arguments are cast directly. Every View calling with 3 and 2
                        // gets false and the original does not run, while other pairs pass through
                        // unchanged.
                        int hapticFeedbackCode = (int) param.args[0];
                        int usageCode = (int) param.args[1];
                        if (hapticFeedbackCode == 3 && usageCode == 2) {
                            param.setResult(false);
                        }
                    }
                }));
    }

}
