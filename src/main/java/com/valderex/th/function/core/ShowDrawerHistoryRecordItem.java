/*
 * Singleton feature that hooks one decoded method on a decoded class from the hook's class loader
 * with ShowDrawerHistoryRecordItem$1, keeping the returned unhook through addUnhook.
 */
package com.valderex.th.function.core;

import de.robv.android.xposed.XposedHelpers;

import common.StringDecoder;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class ShowDrawerHistoryRecordItem extends HookFeature {
    public static final ShowDrawerHistoryRecordItem INSTANCE = new ShowDrawerHistoryRecordItem();

    @Override
    public final void installHooks() {
        // Only the callback follows the method name, so the hooked method is matched as taking no
        // parameters.
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{new ShowDrawerHistoryRecordItem$1()}));
    }
}
