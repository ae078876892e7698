/*
 * Installs three result hooks. One method on SlotPreferences.prefsType that takes a long and one
 * on ParamTypes.hookedClass that takes a boolean are made to return null. A no-argument method on
 * ParamTypes.hookedClass is made to return 0. All three handles go through addUnhook, so disable()
 * removes them together.
 */
package com.valderex.th.function.messages;

import app.bridge.SlotPreferences;
import app.hook.ResultHook;

import de.robv.android.xposed.XposedHelpers;

import params.ParamTypes;

import strings.StringDecoder;

import feature.HookFeature;

public class ShieldSponsoredMessages extends HookFeature {
    public static final ShieldSponsoredMessages INSTANCE = new ShieldSponsoredMessages();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(SlotPreferences.prefsType,
                StringDecoder.decode(new byte[0], new byte[0]),
                Long.TYPE, ResultHook.NULL_HOOK));
        addUnhook(XposedHelpers.findAndHookMethod(ParamTypes.hookedClass,
                StringDecoder.decode(new byte[0], new byte[0]),
                Boolean.TYPE, ResultHook.NULL_HOOK));
        // This one yields 0 instead of null, so a caller expecting a number still gets a value.
        addUnhook(XposedHelpers.findAndHookMethod(ParamTypes.hookedClass,
                StringDecoder.decode(new byte[0], new byte[0]),
                ResultHook.wrapResult(0)));
    }
}
