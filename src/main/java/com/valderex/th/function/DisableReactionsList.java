package com.valderex.th.function;

import com.valderex.th.R;
import de.robv.android.xposed.XposedHelpers;

import app.hook.ResultHook;

import codec.StringDecoder;

import java.util.ArrayList;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public final class DisableReactionsList extends HookFeature {
    public final static DisableReactionsList instance = new DisableReactionsList();
    @Override public final int getLayoutId() {
        return R.string.disable_reactions_list;
    }
    @Override public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultHook.wrapResult(new ArrayList<>())));
    }
}
