/*
 * Runs before a host method that takes an int and two booleans and compares the int with an int
 * field stored on the same object. If they differ, it stores the new value, writes a date string
 * formatted from it into a second field, sets a third field to null, and calls a method with the
 * second boolean. It then skips the original method. If they are equal, the original method runs
 * as usual.
 */
package com.valderex.th.function.plus;

import app.hook.SafeHook;

import com.valderex.th.MainHook;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.hook.XposedReflect;

import strings.StringDecoder;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public final class ChatSetCustomDateAndTime extends HookFeature {
    public static final ChatSetCustomDateAndTime INSTANCE = new ChatSetCustomDateAndTime();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[0], new byte[0]),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[0], new byte[0]),
                Integer.TYPE, Boolean.TYPE, Boolean.TYPE,
                new SafeHook() {
                    @Override
                    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                        // The int is treated as seconds, since it is multiplied by 1000 before
                        // formatting.
                        int value = ((Integer) param.args[0]).intValue();
                        if (value != XposedReflect.getIntField(param.thisObject, StringDecoder.decode(new byte[0], new byte[0]))) {
                            XposedReflect.setIntField(value, param.thisObject, StringDecoder.decode(new byte[0], new byte[0]));
                            // The cast to long comes before the multiplication, so 1,700,000,000
                            // seconds becomes 1,700,000,000,000 ms with no int overflow. The
                            // shared MainHook.dateFormat does the formatting.
                            XposedReflect.setObjectField(param.thisObject, MainHook.dateFormat.format(Long.valueOf(((long) value) * 1000)), StringDecoder.decode(new byte[0], new byte[0]));
                            XposedReflect.setObjectField(param.thisObject, null, StringDecoder.decode(new byte[0], new byte[0]));
                            // Only the second boolean argument is forwarded; the first is not read
                            // by this hook.
                            XposedReflect.callMethod(param.thisObject, StringDecoder.decode(new byte[0], new byte[0]), param.args[2]);
                            // The original method is skipped only on this changed-value path.
                            param.setResult(null);
                        }
                    }
                }));
    }
}
