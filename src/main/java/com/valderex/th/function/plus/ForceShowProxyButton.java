/*
 * Attaches ForceShowProxyButton$1 as the after-hook of a method with two boolean parameters. The
 * class and method names are decoded and resolved through the module's class loader, and the
 * unhook handle is kept with the feature.
 */
package com.valderex.th.function.plus;

import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class ForceShowProxyButton extends HookFeature {
    public static final ForceShowProxyButton instance = new ForceShowProxyButton();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(codec.StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(),
                codec.StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{boolean.class, boolean.class, new ForceShowProxyButton$1()}));
    }
}
