/*
 * After a decoded method that takes a Context runs, it calls ViewUpdater.refresh on the object,
 * but only while a decoded boolean field is false and a decoded int field is 0.
 */
package com.valderex.th.function.dialog;

import android.content.Context;

import codec.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import screen.ViewUpdater;

import xrg.base.BaseHookInit;

public class CustomDialogsActivityTitle extends HookFeature {
    static {
        new CustomDialogsActivityTitle();
    }

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, new SafeHook() {
            @Override
            public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                if (!XposedReflect.getBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})) && (XposedReflect.getIntField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0)) {
                    ViewUpdater.refresh(param.thisObject);
                }
            }
        }));
    }
}
