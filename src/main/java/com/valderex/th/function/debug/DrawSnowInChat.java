/*
 * Hooks one method of ResourceTypes.targetClass, found by a decoded name with no parameter types,
 * with the hook ResultHook builds from true, and registers the unhook through addUnhook.
 */
package com.valderex.th.function.debug;

import codec.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import app.hook.ResultHook;

import app.ui.ResourceTypes;

public final class DrawSnowInChat extends HookFeature {
    public static final DrawSnowInChat instance = new DrawSnowInChat();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(ResourceTypes.targetClass, StringDecoder.decode(new byte[]{}, new byte[]{}), ResultHook.wrapResult(true)));
    }
}
