/*
 * Hooks one no-argument method of a class loaded through the host class loader so that its result
 * is the constant 2560, with the handle kept for removal by disable().
 */
package com.valderex.th.function.messages;

import app.hook.ResultHook;

import de.robv.android.xposed.XposedHelpers;

import strings.StringDecoder;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class SendLargePhotos extends HookFeature {
    public static final SendLargePhotos INSTANCE = new SendLargePhotos();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[0], new byte[0]),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[0], new byte[0]),
                ResultHook.wrapResult(2560)));
    }
}
