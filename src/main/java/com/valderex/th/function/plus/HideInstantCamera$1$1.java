/*
 * Adds 1 to the hooked method's int argument before the original method sees it, so for example 2
 * becomes 3.
 */
package com.valderex.th.function.plus;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;

class HideInstantCamera$1$1 extends SafeHook {
    public HideInstantCamera$1$1() {
    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
        param.args[1] = ((Integer) param.args[1]).intValue() + 1;
    }
}
