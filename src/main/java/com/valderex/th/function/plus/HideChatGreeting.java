/*
 * Finds a class by its decoded name with XposedReflect.findClass and hooks its two-int method with
 * HideChatGreeting$1, which fully replaces that method's body.
 */
package com.valderex.th.function.plus;

import de.robv.android.xposed.XposedHelpers;

import app.hook.XposedReflect;

import feature.HookFeature;

public final class HideChatGreeting extends HookFeature {
    public static final HideChatGreeting instance = new HideChatGreeting();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(XposedReflect.findClass(codec.StringDecoder.decode(new byte[]{}, new byte[]{})),
                codec.StringDecoder.decode(new byte[]{}, new byte[]{}),
                int.class, int.class,
                new HideChatGreeting$1()));
    }
}
