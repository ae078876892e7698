/*
 * Hooks one int-taking method, found by class and method name through the module class loader, and
 * cuts it short for a single argument value. When the argument is 7, the hook supplies an empty
 * list as the result, so the original body never runs for that call. Every other value passes
 * through untouched.
 */
package com.valderex.th.function.plus;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.hook.SafeHook;

import feature.HookFeature;

import xrg.base.BaseHookInit;

import java.util.ArrayList;

import a0.StringDecoder;

public final class HidePremiumStickers extends HookFeature {

    public static final HidePremiumStickers INSTANCE = new HidePremiumStickers();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{Integer.TYPE, new SafeHook() {
                    @Override
                    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                        // The unboxing cast relies on args[0] being an Integer, which the
                        // Integer.TYPE signature ensures.
                        if (((Integer) param.args[0]).intValue() == 7) {
                            param.setResult(new ArrayList<>());
                        }
                    }
                }}));
    }
}
