/*
 * Wraps a method that takes a boolean. Before the method runs, the value held by a menu item field
 * is saved and cleared; after it runs, the saved value is put back. savedState carries that value
 * from the before-hook to the after-hook and is cleared both on restore and on disable.
 */
package com.valderex.th.function.plus;

import app.reflect.ReflectAccess;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import classes.ParamTypes;

import feature.HookFeature;

public class HideEmojiStatusReport extends HookFeature {
    public static final HideEmojiStatusReport instance = new HideEmojiStatusReport();
    /**
     * Holds the menu item's value only between a before-hook and its matching after-hook, and is
     * null otherwise.
     */
    public Object savedState;

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(ParamTypes.target,
                codec.StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{boolean.class,
                new SafeHook() {
                    @Override
                    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                        Object menuItem = XposedReflect.getObjectField(param.thisObject, codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // When the field is null, nothing is saved, and the after-hook also skips
                        // restoring.
                        if (menuItem != null) {
                            HideEmojiStatusReport.this.savedState = ReflectAccess.getObject(menuItem);
                            // With the value cleared for the duration of the call, the hooked
                            // method runs as if the item has no value.
                            ReflectAccess.setValue(menuItem, null);
                        }
                    }

                    @Override
                    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                        Object menuItem = XposedReflect.getObjectField(param.thisObject, codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (menuItem != null) {
                            ReflectAccess.setValue(menuItem, HideEmojiStatusReport.this.savedState);
                            // Clearing this stops a later call from restoring a stale value.
                            HideEmojiStatusReport.this.savedState = null;
                        }
                    }
                }}));
    }

    @Override
    public final void onDisable() {
        super.onDisable();
        // Drops any value saved by a before-hook whose after-hook never ran.
        this.savedState = null;
    }
}
