/*
 * Blanks a text field and two int fields on an object after one of its methods runs, but only when
 * the ObjectAccess boolean accessor on the argument reads true. The hook is installed only when
 * HookSettings.realHideTimeForSticker is false. That setting is checked once, inside installHooks,
 * so changing it later does not add or remove the hook.
 */
package com.valderex.th.function.plus;

import android.text.SpannableStringBuilder;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import feature.HookFeature;

import app.hook2.HookSettings;

import xrg.base.BaseHookInit;

import app.bridge.ObjectAccess;

import a0.StringDecoder;

public class HideTimeInStickers extends HookFeature {

    public static final HideTimeInStickers INSTANCE = new HideTimeInStickers();

    @Override
    public final void installHooks() {
        // When the setting is true, nothing is registered here, and these calls run unmodified.
        if (!HookSettings.realHideTimeForSticker) {
            addUnhook(XposedHelpers.findAndHookMethod(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    BaseHookInit.requireClassLoader(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new Object[]{ObjectAccess.targetClassValue,
                    new SafeHook(100) {
                        @Override
                        public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                            // Doing this in the after-hook means these writes replace whatever the
                            // original method stored, instead of being overwritten by it.
                            if (ObjectAccess.readBooleanAccessor(param.args[0])) {
                                XposedReflect.setObjectField(param.thisObject, new SpannableStringBuilder(),
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                                // setIntField takes the value first, unlike setObjectField above,
                                // which takes the target object, then the value, then the field
                                // name.
                                XposedReflect.setIntField(0, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                XposedReflect.setIntField(0, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }}));

        }
    }

}
