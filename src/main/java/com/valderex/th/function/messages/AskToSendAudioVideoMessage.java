package com.valderex.th.function.messages;

import de.robv.android.xposed.XposedHelpers;

import app.hook2.HookSettings;

import decoder.StringDecoder;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class AskToSendAudioVideoMessage extends HookFeature {

    public AskToSendAudioVideoMessage() {

    }

    public static final AskToSendAudioVideoMessage instance = new AskToSendAudioVideoMessage();

    @Override
    public final void installHooks() {
        if (!HookSettings.disableAudioVideoButton) {
            addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{int.class, boolean.class, int.class, boolean.class, new AskToSendAudioVideoMessage$1()}));
            addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{int.class, boolean.class, int.class, int.class, new AskToSendAudioVideoMessage$2()}));
        }
    }

}
