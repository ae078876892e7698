/*
 * Before a method taking two Strings and a boolean runs, every occurrence of a
 * StringDecoder-produced token in the first argument is replaced with a newline. The text passed
 * on therefore shows real line breaks.
 */
package com.valderex.th.function.core;

import android.text.TextUtils;
import codec.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import app.hook.SafeHook;

import xrg.base.BaseHookInit;

public class AboutLinkCellHook extends HookFeature {

    public static final AboutLinkCellHook INSTANCE = new AboutLinkCellHook();
    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{String.class, String.class, Boolean.TYPE, new SafeHook() {
            @Override
            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                String text = (String) param.args[0];
                // TextUtils.isEmpty covers both null and "", so replace is only called on
                // non-empty text.
                if (!TextUtils.isEmpty(text))
                    param.args[0] = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n");
            }
        }}));
    }
}
