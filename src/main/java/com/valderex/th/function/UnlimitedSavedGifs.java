/*
 * Raises two integer fields on instances of a class found through StringDecoder to
 * Integer.MAX_VALUE, so the limits they hold cannot be reached. One hook runs after the
 * constructor that takes an int, and another runs after a method taking a ClassHolder.targetClass
 * argument. The second hook writes the same fields again each time that method has run, so any
 * value the method stores is overwritten. Both hooks are registered with addUnhook, which lets
 * HookFeature remove them.
 */
package com.valderex.th.function;

import codec.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import reflect.ClassHolder;

import xrg.base.BaseHookInit;

public class UnlimitedSavedGifs extends HookFeature {

    public static final UnlimitedSavedGifs INSTANCE = new UnlimitedSavedGifs();
    @Override
    public final void installHooks() {
        // The hook runs after the constructor body, so these writes replace whatever values the
        // constructor assigned.
        addUnhook(XposedHelpers.findAndHookConstructor(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                int.class,
                new SafeHook() {
                    @Override
                    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                        XposedReflect.setIntField(Integer.MAX_VALUE, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        XposedReflect.setIntField(Integer.MAX_VALUE, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }));

        // The Object[] holds the parameter type followed by the callback, which is the varargs
        // form findAndHookMethod expects.
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{
                ClassHolder.targetClass,
                new SafeHook() {
                    @Override
                    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                        XposedReflect.setIntField(Integer.MAX_VALUE, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        XposedReflect.setIntField(Integer.MAX_VALUE, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }}));

    }
}
