/*
 * Moves the app's call audio onto the music stream. A hook runs before a method that takes one
 * int. It sets the argument to 1, records STREAM_MUSIC in VoipAudio and skips the original method.
 * onDisable runs HookFeature's teardown, calls a static method on VoipAudio.className with 2, and
 * restores STREAM_VOICE_CALL.
 */
package com.valderex.th.function;

import android.media.AudioManager;
import codec.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import voip.VoipAudio;

import xrg.base.BaseHookInit;

public final class UseMediaStreamInVoip extends HookFeature {

    public static final UseMediaStreamInVoip INSTANCE = new UseMediaStreamInVoip();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{
                int.class,
                new SafeHook() {
                    @Override
                    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                        param.args[0] = 1;
                        VoipAudio.setStreamType(AudioManager.STREAM_MUSIC);
                        // A null result set before the call stops the original method body from
                        // running, so the app's own stream choice is not applied.
                        param.setResult(null);
                    }
                }
        }));
    }

    @Override
    public final void onDisable() {
        // Parent teardown runs first, so the installed hook is removed before the restoring calls
        // below are made.
        super.onDisable();
        XposedReflect.callStaticMethod(VoipAudio.className, StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        VoipAudio.setStreamType(AudioManager.STREAM_VOICE_CALL);
    }
}
