/*
 * Forces one no-argument method of ObjectAccess.targetClass to return false on every call while
 * installed, with the handle kept through addUnhook for disable().
 */
package com.valderex.th.function.plus;

import app.bridge.ObjectAccess;
import app.hook.ResultHook;

import com.valderex.th.R;

import de.robv.android.xposed.XposedHelpers;

import strings.StringDecoder;

import feature.HookFeature;

public class AlwaysShowMediaSpoilers extends HookFeature {
    public static final AlwaysShowMediaSpoilers INSTANCE = new AlwaysShowMediaSpoilers();

    @Override
    public final int getLayoutId() {
        return R.string.always_show_media_spoilers_des;
    }

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(ObjectAccess.targetClass, StringDecoder.decode(new byte[0], new byte[0]), ResultHook.wrapResult(Boolean.valueOf(false))));
    }
}
