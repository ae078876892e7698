/*
 * Blocks story read marks for a peer unless the incognito settings allow them, using a before-hook
 * on every method that carries the target name. The peer arrives either as a Long id or as a peer
 * object whose id PeerAccessor reads.
 */
package com.valderex.th.function.messages;

import a0.StringDecoder;

import app.reflect.PeerAccessor;

import com.valderex.th.config.IncognitoMode;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.HookUtils;
import app.hook.SafeHook;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class DisableMarkStoriesAsRead extends HookFeature {

    public static final DisableMarkStoriesAsRead instance = new DisableMarkStoriesAsRead();

    @Override
    public final void installHooks() {
        addUnhooks(HookUtils.hookAllMethodsByName(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new SafeHook() {

            @Override
            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                Object _peerObj = param.args[0];
                Object storyRead = param.args[1];
                // If either argument is null, the original method runs untouched.
                if (_peerObj == null || storyRead == null) return;
                long _peer;
                if (_peerObj instanceof Long) {
                    _peer = (long) _peerObj;
                }else {
                    _peer = PeerAccessor.fieldOffset(_peerObj);
                }
                // setResult(false) skips the original method and hands false back to the caller.
                if (!IncognitoMode.isInCurrent(_peer) || !IncognitoMode.isMarkStoriesAsRead(_peer))
                    param.setResult(false);
            }
        }));
    }
}
