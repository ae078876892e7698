/*
 * Suppresses the host's update checking through several hooks. On install it clears a stored flag
 * and calls a method on a field of the current activity, passing the selected account and false.
 * It then skips a check method whenever its boolean argument is false, choosing the signature with
 * VersionGate. The flag is cleared again after a no-argument method runs, and every overload of
 * one named method is forced to return false.
 */
package com.valderex.th.function;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import codec.StringDecoder;

import app.bridge.FlagStore;
import app.bridge.IndexedStore;

import app.hook.ActivityTracker;
import app.hook.HookUtils;
import app.hook.ResultHook;
import app.hook.SafeHook;
import app.hook.XposedReflect;

import compat.VersionGate;

import display.ClassHolder;

import launcher.ActivityLauncher;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class DisableCheckAppUpdate extends HookFeature {
    public static final DisableCheckAppUpdate INSTANCE = new DisableCheckAppUpdate();

    @Override
    public final void installHooks() {
        FlagStore.flushFlag();
        // Any failure here is swallowed, for example when no activity is tracked yet, so
        // installation still goes on to add the hooks below.
        try {
            Object launchActivity = XposedReflect.getObjectField(ActivityTracker.getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (launchActivity != null) {
                XposedReflect.callMethod(launchActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), IndexedStore.selectedAccount(), Boolean.FALSE);
            }
        } catch (Throwable ignored) {
        }

        // Older host versions declare the method with a single boolean, and newer ones add an
        // ActivityLauncher parameter. Only one overload is hooked.
        if (VersionGate.isLegacyVersion()) {
            addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{boolean.class, new SafeHook() {
                @Override
                public final void runBefore(MethodHookParam param) throws Throwable {
                    // Only calls with false are cancelled, and true passes through to the host.
                    // The same rule holds in both branches.
                    if (!(boolean) param.args[0]) {
                        param.setResult(null);
                    }
                }
            }}));
        } else {
            addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{boolean.class, ActivityLauncher.ParamClass.type, new SafeHook() {
                @Override
                public final void runBefore(MethodHookParam param) throws Throwable {
                    if (!(boolean) param.args[0]) {
                        param.setResult(null);
                    }
                }
            }}));
        }

        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{new SafeHook() {
            @Override
            public final void runAfter(MethodHookParam param) throws Throwable {
                FlagStore.flushFlag();
            }
        }}));

        // Hooks every method with this name regardless of its parameters. All returned handles are
        // registered so super.disable releases each of them.
        XC_MethodHook.Unhook[] hookArray = HookUtils.hookAllMethodsByName(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultHook.wrapResult(Boolean.FALSE));
        addUnhooks(hookArray);
    }

    @Override
    public final void disable() {
        super.disable();
        // Clears ClassHolder state for the activity current at disable time.
        ClassHolder.clear(ActivityTracker.getActivity());
    }
}
