/*
 * Caps the chat input field's height in lines at a configured value each time the hooked method
 * finishes.
 */
package com.valderex.th.function;

import android.widget.EditText;

import com.valderex.th.ui.components.ObjectFieldAccessor;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.hook.SafeHook;

import app.hook2.HookSettings;

import util.StringDecoder;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public final class ChatActivityEnterViewMaxLines extends HookFeature {
    public static final ChatActivityEnterViewMaxLines INSTANCE = new ChatActivityEnterViewMaxLines();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{new SafeHook() {
            @Override
            public void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                // Runs after the original method, so the configured limit replaces whatever
                // maximum the app set. The value is read from HookSettings on each call, so a
                // changed setting applies on the next call.
                EditText editField = ObjectFieldAccessor.getEditText(param.thisObject);
                editField.setMaxLines(HookSettings.chatEnterViewMaxLines);
            }
        }}));
    }
}
