/*
 * Replaces one (int, int[]) method, found by decoded class and method names, so that it returns
 * the number as its full decimal string.
 */
package com.valderex.th.function.plus;

import com.valderex.th.R;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import codec.StringDecoder;

import app.hook.ResultHook;

import feature.HookFeature;

import xrg.base.BaseHookInit;

import java.lang.reflect.Array;

public final class DisableShortNumberFormat extends HookFeature {
    public static final DisableShortNumberFormat INSTANCE = new DisableShortNumberFormat();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                int.class, int[].class,
                new ResultHook() {
                    @Override
                    public final Object computeResult(XC_MethodHook.MethodHookParam param) throws Throwable {
                        // A non-null array receives the unchanged input in slot 0, with Array.set
                        // unboxing the Integer into the int[]. A null array is skipped.
                        if (param.args[1] != null) {
                            Array.set(param.args[1], 0, param.args[0]);
                        }
                        // For example, arguments 12345 and a one-element array give "12345" and
                        // array[0] = 12345. The original result is not used.
                        return String.valueOf(param.args[0]);
                    }
                }));
    }

    @Override
    public final int getLayoutId() {
        return R.string.disable_short_number_format;
    }
}
