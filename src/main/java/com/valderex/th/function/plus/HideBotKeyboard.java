/*
 * Hooks a method with two int parameters on the class returned by
 * ChatActivityEnterViewHook.loadTargetClass. It attaches HideBotKeyboard$1 before that method and
 * keeps the unhook handle.
 */
package com.valderex.th.function.plus;

import com.valderex.th.function.core.ChatActivityEnterViewHook;

import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

public final class HideBotKeyboard extends HookFeature {
    public static final HideBotKeyboard instance = new HideBotKeyboard();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(ChatActivityEnterViewHook.loadTargetClass(),
                codec.StringDecoder.decode(new byte[]{}, new byte[]{}),
                int.class, int.class,
                new HideBotKeyboard$1()));
    }
}
