package com.valderex.th.function.messages;

import com.valderex.th.R;
import de.robv.android.xposed.XposedHelpers;

import decoder.StringDecoder;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class AskToSendMessage extends HookFeature {

    public AskToSendMessage() {

    }

    public static final AskToSendMessage instance = new AskToSendMessage();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{boolean.class, int.class, boolean.class, new AskToSendMessage$1()}));
    }

    @Override
    public final int getLayoutId() {
        return R.string.ask_to_send_message;
    }

}
