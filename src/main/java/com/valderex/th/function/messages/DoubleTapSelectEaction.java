/*
 * Cancels two groups of same-named methods whenever a boolean argument of the call is true, and
 * lets them run otherwise.
 */
package com.valderex.th.function.messages;

import a0.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.HookUtils;
import app.hook.SafeHook;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public final class DoubleTapSelectEaction extends HookFeature {

    public static final DoubleTapSelectEaction instance = new DoubleTapSelectEaction();

    @Override
    public final void installHooks() {
        addUnhooks(HookUtils.hookAllMethodsByName(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new SafeHook() {

            @Override
            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                // Every matched method is expected to have a boolean as its eighth argument; when
                // it is true, the method is skipped and returns null.
                if ((boolean) param.args[7]){
                    param.setResult(null);
                }
            }
        }));

        addUnhooks(HookUtils.hookAllMethodsByName(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new SafeHook() {

            @Override
            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                // For the second group, the flag is the third argument.
                if ((boolean) param.args[2])
                    param.setResult(null);
            }
        }));

    }
}
