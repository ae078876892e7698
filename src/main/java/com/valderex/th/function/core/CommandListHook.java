/*
 * Hooks a decoded method of a decoded class, found through BaseHookInit's class loader, with
 * CommandListHook$1 and keeps the unhook handle via addUnhook.
 */
package com.valderex.th.function.core;

import de.robv.android.xposed.XposedHelpers;

import codec.StringDecoder;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class CommandListHook extends HookFeature {
    public static final CommandListHook instance = new CommandListHook();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{new CommandListHook$1()}));
    }
}
