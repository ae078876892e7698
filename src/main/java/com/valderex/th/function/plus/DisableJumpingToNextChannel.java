/*
 * Disables several methods of one class found by decoded name. One name is replaced across all its
 * overloads, two Canvas-taking overloads are replaced, one no-argument method is made to answer
 * false, and one method taking a boolean always receives false.
 */
package com.valderex.th.function.plus;

import android.graphics.Canvas;
import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import codec.StringDecoder;

import app.hook.HookUtils;
import app.hook.ResultHook;
import app.hook.SafeHook;
import app.hook.XposedReflect;

import feature.HookFeature;

public final class DisableJumpingToNextChannel extends HookFeature {
    public static final DisableJumpingToNextChannel INSTANCE = new DisableJumpingToNextChannel();

    @Override
    public final void installHooks() {
        Class nextChannelViewClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // hookAllMethods covers every overload of this name, so no signature is needed. The two
        // overloads below are instead picked by their exact parameter lists.
        addUnhooks(HookUtils.hookAllMethods(nextChannelViewClass, StringDecoder.decode(new byte[]{}, new byte[]{}), ResultHook.NULL_HOOK));

        addUnhook(XposedHelpers.findAndHookMethod(nextChannelViewClass, StringDecoder.decode(new byte[]{}, new byte[]{}),
                Canvas.class, int.class, int.class, int.class, ResultHook.NULL_HOOK));

        addUnhook(XposedHelpers.findAndHookMethod(nextChannelViewClass, StringDecoder.decode(new byte[]{}, new byte[]{}),
                Canvas.class, View.class, float.class, float.class, ResultHook.NULL_HOOK));

        // wrapResult(Boolean.FALSE) supplies false as the result in place of the original one.
        addUnhook(XposedHelpers.findAndHookMethod(nextChannelViewClass, StringDecoder.decode(new byte[]{}, new byte[]{}), ResultHook.wrapResult(Boolean.FALSE)));

        addUnhook(XposedHelpers.findAndHookMethod(nextChannelViewClass, StringDecoder.decode(new byte[]{}, new byte[]{}),
                boolean.class, new SafeHook() {
                    @Override
                    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                        // This runs before the original and overwrites its only argument. Whatever
                        // the caller passed, for example true, the method sees false.
                        param.args[0] = false;
                    }
                }));
    }
}
