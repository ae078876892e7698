/*
 * Singleton feature that hooks a decoded method taking one ArrayList on a decoded class, running
 * StatusStatisticsHook$1 before it and registering the unhook with addUnhook.
 */
package com.valderex.th.function.core;

import de.robv.android.xposed.XposedHelpers;

import java.util.ArrayList;

import common.StringDecoder;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class StatusStatisticsHook extends HookFeature {
    public static final StatusStatisticsHook INSTANCE = new StatusStatisticsHook();

    @Override
    public final void installHooks() {
        // ArrayList.class must match the hooked method's parameter list, or findAndHookMethod
        // cannot locate the method.
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{ArrayList.class, new StatusStatisticsHook$1()}));
    }
}
