/*
 * After the hooked input-view method runs, overrides the message field's hint with the configured
 * text, except in chats the registry marks as topics.
 */
package com.valderex.th.function;

import android.widget.EditText;

import com.valderex.th.ui.components.ObjectFieldAccessor;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import app.hook2.HookSettings;

import util.StringDecoder;

import feature.HookFeature;

import app.storage.ChatActivityRegistry;

import xrg.base.BaseHookInit;

public final class ChatActivityEnterViewHint extends HookFeature {
    public static final ChatActivityEnterViewHint INSTANCE = new ChatActivityEnterViewHint();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Boolean.TYPE, new SafeHook() {
            @Override
            public void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                // Returns early when either the edit field or its owning chat activity cannot be
                // found, leaving the existing hint in place.
                EditText editField = ObjectFieldAccessor.getEditText(param.thisObject);
                if (editField == null) {
                    return;
                }
                Object chatActivity = ObjectFieldAccessor.getChatActivity(param.thisObject);
                if (chatActivity == null) {
                    return;
                }
                // The registry entry for the activity decides the case: a topic chat keeps
                // whatever hint the app set, while any other chat gets
                // HookSettings.chatEnterViewHint.
                if (!ChatActivityRegistry.findByActivity(chatActivity).isTopic) {
                    XposedReflect.callMethod(editField, StringDecoder.decode(new byte[]{}, new byte[]{}), HookSettings.chatEnterViewHint);
                }
            }
        }}));
    }
}
