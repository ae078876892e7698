package com.valderex.th.function;

import android.app.Activity;

import codec.StringDecoder;

import com.valderex.th.ui.components.ClassRefHolder;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import app.reflect.StringCasts;

import app.ui.ResourceTypes;

import view.ParamTypes;

import xrg.base.BaseHookInit;

public final class DisableLinkPreviewByDefault extends HookFeature {
    public final static DisableLinkPreviewByDefault instance = new DisableLinkPreviewByDefault();
    @Override public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class, StringCasts.classRef, boolean.class, new SafeHook() {
            @Override public void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                param.args[0] = false;
                param.args[2] = true;
            }
        }));
        addUnhook(XposedHelpers.findAndHookConstructor(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), Activity.class, ClassRefHolder.clazz, ParamTypes.paramClass, boolean.class, ResourceTypes.ColorType.classValue, new SafeHook() {
            @Override public void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        }));
    }
}
