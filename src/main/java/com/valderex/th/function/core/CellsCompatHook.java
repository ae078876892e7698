/*
 * After a method taking a CharSequence and two booleans runs, a TextView held in a field of the
 * hooked object is reshaped so its text can wrap onto several lines. The view loses its
 * single-line mode and ellipsis, and gets 11dp bottom padding, a WRAP_CONTENT height and a 10dp
 * top margin. A boolean field on the same object is then set to true.
 */
package com.valderex.th.function.core;

import android.widget.FrameLayout;
import android.widget.TextView;

import app.bridge.SystemCalls;

import codec.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import xrg.base.BaseHookInit;

public class CellsCompatHook extends HookFeature {

    public static final CellsCompatHook INSTANCE = new CellsCompatHook();
    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                CharSequence.class,
                boolean.class,
                boolean.class,
                new SafeHook() {

                    @Override
                    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                        TextView textView;
                        // The cast assumes the field holds a TextView; a null field would fail at
                        // the first setter below.
                        textView = (TextView) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        textView.setLines(0);
                        textView.setMaxLines(0);
                        textView.setSingleLine(false);
                        textView.setEllipsize(null);
                        textView.setPadding(0, 0, 0, SystemCalls.dpToPx(11.0F));
                        // This cast requires the view's parent to supply FrameLayout params; any
                        // other params class would throw ClassCastException.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
                        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        params.topMargin = SystemCalls.dpToPx(10.0F);
                        // Setting the params again makes the view request a new layout with the
                        // changed height and margin.
                        textView.setLayoutParams(params);
                        XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    }
                }
        ));
    }
}
