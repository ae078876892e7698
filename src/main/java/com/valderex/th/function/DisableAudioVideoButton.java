/*
 * Removes a FrameLayout of buttons from its parent after a host constructor that takes an Activity
 * and several typed arguments has run. It also keeps AskToSendAudioVideoMessage disabled while
 * this feature is installed and enables it again in disable, but only when that setting is on.
 */
package com.valderex.th.function;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import de.robv.android.xposed.XposedHelpers;

import codec.StringDecoder;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import app.hook2.HookSettings;

import app.ui.ResourceTypes;

import com.valderex.th.function.messages.AskToSendAudioVideoMessage;
import com.valderex.th.ui.components.ClassRefHolder;

import view.ParamTypes;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class DisableAudioVideoButton extends HookFeature {
    public static final DisableAudioVideoButton INSTANCE = new DisableAudioVideoButton();

    @Override
    public final void installHooks() {
        // The two features act on the same buttons, so the confirmation feature is turned off
        // before this hook goes in.
        if (HookSettings.askToSendAudioVideoMessage) AskToSendAudioVideoMessage.instance.disable();
        addUnhook(XposedHelpers.findAndHookConstructor(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), new Object[]{Activity.class, ClassRefHolder.clazz, ParamTypes.paramClass, boolean.class, ResourceTypes.ColorType.classValue, new SafeHook() {
            @Override
            public final void runAfter(MethodHookParam param) throws Throwable {
                FrameLayout buttons = (FrameLayout) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ViewGroup parent = (FrameLayout) buttons.getParent();
                // The buttons may not be attached yet, in which case there is nothing to remove.
                if (parent != null) {
                    parent.removeView(buttons);
                }
            }
        }}));
    }


    @Override
    public final void disable() {
        super.disable();
        // Mirrors installHooks: the confirmation feature comes back only if its setting is still
        // on.
        if (HookSettings.askToSendAudioVideoMessage) AskToSendAudioVideoMessage.instance.enable();
    }
}
