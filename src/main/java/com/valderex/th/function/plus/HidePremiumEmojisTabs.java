/*
 * Forces one boolean argument to false in one method and two constructors, using before-hooks that
 * rewrite the argument in place. The method's class comes from
 * ChatActivityEnterViewHook.loadTargetClass(). The constructors' classes are looked up by name
 * through BaseHookInit.requireClassLoader(). Each handle that XposedHelpers returns goes to
 * addUnhook. All the work happens in installHooks, and the class keeps no state beyond the shared
 * INSTANCE.
 */
package com.valderex.th.function.plus;

import android.content.Context;
import android.view.ViewGroup;

import app.reflect.ValueAccess;

import com.valderex.th.function.core.ChatActivityEnterViewHook;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.ui.ContainerTypes;
import app.ui.ResourceTypes;

import app.hook.SafeHook;

import feature.HookFeature;

import xrg.base.BaseHookInit;

import a0.StringDecoder;

public final class HidePremiumEmojisTabs extends HookFeature {

    /**
     * Shared instance of the feature; the class holds no per-instance fields.
     */
    public static final HidePremiumEmojisTabs INSTANCE = new HidePremiumEmojisTabs();

    @Override
    public final void installHooks() {
        // The four Boolean.TYPE entries must match the target method's parameter list exactly, or
        // findAndHookMethod throws because no such method exists; the final array entry is the
        // callback, not a parameter type.
        addUnhook(XposedHelpers.findAndHookMethod(
                ChatActivityEnterViewHook.loadTargetClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, new SafeHook() {
                    @Override
                    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                        // Replacing args[0] before the call means the original body sees false for
                        // its first boolean whatever the caller passed; the other three booleans
                        // keep their values.
                        param.args[0] = Boolean.FALSE;
                    }
                }}));

        addUnhook(XposedHelpers.findAndHookConstructor(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                new Object[]{Context.class, ResourceTypes.ColorType.classValue, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Runnable.class,
                        new SafeHook() {
                            @Override
                            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                                // Index 4 is the third boolean: 0 is the Context, 1 the color
                                // type, and 2 and 3 the first two booleans.
                                param.args[4] = Boolean.FALSE;
                            }
                        }}));

        addUnhook(XposedHelpers.findAndHookConstructor(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                new Object[]{ContainerTypes.classValue, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Context.class, Boolean.TYPE,
                        ValueAccess.holderClassValue, ViewGroup.class, Boolean.TYPE, ResourceTypes.ColorType.classValue, Boolean.TYPE,
                        new SafeHook() {
                            @Override
                            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                                // Index 1 is the first boolean, right after the ContainerTypes
                                // parameter at index 0; the other booleans in this constructor
                                // keep the caller's values.
                                param.args[1] = Boolean.FALSE;
                            }
                        }}));

        addUnhook(XposedHelpers.findAndHookConstructor(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                new Object[]{}));
    }
}
