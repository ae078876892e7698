/*
 * Runs after a method that takes two booleans. When several instance fields allow it, it makes a
 * hidden view visible and sets a boolean flag on the instance. It then calls a method on an
 * action-bar menu object, passing a stored preference, a test on an int field and the hooked
 * call's first argument.
 */
package com.valderex.th.function.plus;

import android.content.Context;
import android.view.View;

import com.valderex.th.ui.actionbar.ActionBar;

import codec.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import xrg.base.BaseHookInit;

class ForceShowProxyButton$1 extends SafeHook {
    public ForceShowProxyButton$1() {
    }

    @Override
    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
        // The proxy item view may be null, and a null view counts as not visible in every check
        // below.
        View proxyItemView = (View) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns early when a required field is null or the proxy item is already showing, since
        // there is then nothing to force.
        if (XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})) == null
                || (proxyItemView != null && proxyItemView.getVisibility() == View.VISIBLE)) {
            return;
        }
        if (XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})) == null
                || (proxyItemView != null && proxyItemView.getVisibility() == View.VISIBLE)) {
            return;
        }
        // Returns early when this boolean field on the instance is already set.
        if (XposedReflect.getBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        // Reads the app's private SharedPreferences, which gives false when the key is absent.
        boolean isLightTheme = BaseHookInit.requireApplication()
                .getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (XposedReflect.getBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        // Reveals the view only when the overflow is not shown and the proxy item is still not
        // visible.
        if (!ActionBar.isOverflowShown(XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})))
                && (proxyItemView == null || proxyItemView.getVisibility() != View.VISIBLE)) {
            ((View) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}))).setVisibility(View.VISIBLE);
        }
        XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        Object actionBarMenu = XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A value of 3 or 5 passes true as the second argument. Any other value, such as 4, passes
        // false.
        int adType = XposedReflect.getIntField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // param.args[0] is unboxed here, which works because the hooked method's first parameter
        // is a primitive boolean and so is never null.
        XposedReflect.callMethod(actionBarMenu, StringDecoder.decode(new byte[]{}, new byte[]{}),
                isLightTheme,
                adType == 3 || adType == 5,
                ((Boolean) param.args[0]).booleanValue());
    }
}
