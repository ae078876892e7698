/*
 * Intercepts a text-layout method that takes a View, a Layout, two ints, a Spanned, a Stack, a
 * List and an ArrayList. When the Layout is non-null and the text is a Spannable, revealSpoilers
 * rewrites the spoiler spans in that text and the original method is skipped. revealSpoilers finds
 * spans of a class looked up by name. For each one whose boolean method returns true, it lays a
 * style span created through the host class loader and a TypefaceSpan over the same range. All
 * other calls run the original method.
 */
package com.valderex.th.function.plus;

import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;

import app.bridge.SystemCalls;
import app.hook.SafeHook;
import app.hook.XposedReflect;
import app.reflect2.MethodInvoker;
import app.ui.ResourceTypes;

import com.valderex.th.R;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class AlwaysShowSpoilers extends HookFeature {
    public static final AlwaysShowSpoilers INSTANCE = new AlwaysShowSpoilers();

    @Override
    public final int getLayoutId() {
        return R.string.always_show_spoilers_des;
    }

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[0], new byte[0]),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[0], new byte[0]),
                View.class, Layout.class, Integer.TYPE, Integer.TYPE, Spanned.class, Stack.class, List.class, ArrayList.class,
                new SafeHook() {
                    @Override
                    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                        // A null Layout or a text that is not Spannable falls through to the
                        // original method, since setSpan needs a mutable Spannable.
                        if (param.args[1] != null) {
                            Object sp = param.args[4];
                            if (sp instanceof Spannable) {
                                AlwaysShowSpoilers.revealSpoilers(AlwaysShowSpoilers.this, (Spannable) sp);
                                // A null result skips the original method for this call only.
                                param.setResult(null);
                            }
                        }
                    }
                }));
    }

    // Replaces the matching spoiler spans with visible styling spans
    public static void revealSpoilers(AlwaysShowSpoilers spoilers, Spannable sp) {
        Object span;
        // The span class is resolved on every call. getSpans over 0..length returns only spans of
        // that class, and an empty array leaves the text untouched.
        Class spoilerType = XposedReflect.findClass(StringDecoder.decode(new byte[0], new byte[0]));
        for (Object spoilerSpan : sp.getSpans(0, sp.length(), spoilerType)) {
            boolean revealing = ((Boolean) MethodInvoker.invoke(spoilerSpan, StringDecoder.decode(new byte[0], new byte[0])));
            if (revealing) {
                int start = sp.getSpanStart(spoilerSpan);
                int end = sp.getSpanEnd(spoilerSpan);
                // A span that is no longer attached reports -1, so it is skipped and setSpan never
                // receives a negative range.
                if (!(start == -1 || end == -1)) {
                    // The style span uses flags 0. The TypefaceSpan uses SPAN_EXCLUSIVE_EXCLUSIVE,
                    // so text inserted at either edge of the range does not take the typeface.
                    sp.setSpan(XposedReflect.newInstanceWithLoader(StringDecoder.decode(new byte[0], new byte[0]), BaseHookInit.requireClassLoader(), ResourceTypes.spanStyle), start, end, 0);

                    span = new TypefaceSpan(SystemCalls.loadTypeface(StringDecoder.decode(new byte[0], new byte[0])));
                    sp.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }
}
