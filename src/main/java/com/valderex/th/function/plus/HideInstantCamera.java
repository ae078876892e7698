/*
 * Hooks every constructor of a target class with HideInstantCamera$1, which in turn installs a
 * second hook whose handle is stored in the static hookHandle. releaseHook and onDisable both
 * unhook that handle and set it to null.
 */
package com.valderex.th.function.plus;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.HookUtils;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class HideInstantCamera extends HookFeature {
    public static final HideInstantCamera instance = new HideInstantCamera();
    /**
     * Tracks at most one dynamic hook, and is null when none is installed.
     */
    public static XC_MethodHook.Unhook hookHandle;

    @Override
    public final void installHooks() {
        addUnhooks(HookUtils.hookAllConstructors(
                codec.StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(),
                new HideInstantCamera$1()));
    }

    /**
     * Does nothing when no handle is held; otherwise it unhooks once and forgets the handle.
     */
    public static void releaseHook() {
        XC_MethodHook.Unhook handle = hookHandle;
        if (handle != null) {
            handle.unhook();
            hookHandle = null;
        }
    }

    /**
     * Replaces the stored handle without unhooking the old one, so callers release it first, as
     * HideInstantCamera$1 does.
     */
    public static void setHookHandle(XC_MethodHook.Unhook handle) {
        hookHandle = handle;
    }

    @Override
    public final void onDisable() {
        super.onDisable();
        // This handle is stored through setHookHandle rather than addUnhooks, so it is removed
        // here separately.
        XC_MethodHook.Unhook handle = hookHandle;
        if (handle != null) {
            handle.unhook();
            hookHandle = null;
        }
    }
}
