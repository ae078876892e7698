/*
 * Hooks one decoded method with no parameter types on a decoded class with the hook ResultHook
 * builds from false, and registers the unhook through addUnhook.
 */
package com.valderex.th.function.dialog;

import codec.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import app.hook.ResultHook;

import xrg.base.BaseHookInit;

public class HideMyStories extends HookFeature {

    public static final HideMyStories instance = new HideMyStories();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultHook.wrapResult(false)));
    }
}
