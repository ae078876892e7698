/*
 * Installs ResultHook.NULL_HOOK on every method of one name in one host class, loaded through the
 * host's class loader. The unhooks are kept through addUnhooks, so that the hooks can be removed
 * again.
 */
package com.valderex.th.function;

import app.hook.HookUtils;
import app.hook.ResultHook;

import codec.StringDecoder;

import feature.HookFeature;

import xrg.base.BaseHookInit;

/** The host no longer reports the user's online status: its status update does nothing. */
public final class DisableStatusUpdate extends HookFeature {
    public static final DisableStatusUpdate INSTANCE = new DisableStatusUpdate();

    @Override
    public final void installHooks() {
        addUnhooks(HookUtils.hookAllMethodsByName(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultHook.NULL_HOOK));
    }
}
