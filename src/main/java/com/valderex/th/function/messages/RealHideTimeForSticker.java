/*
 * Skips a message cell's drawing method, which takes a Canvas, a float and a boolean, whenever a
 * boolean read from that cell's message is true. Installing the hook first turns off
 * HideTimeInStickers when its setting is on and the package check is false. disable() removes this
 * hook and then turns that feature back on under the same condition, so the two are not active
 * together.
 */
package com.valderex.th.function.messages;

import android.graphics.Canvas;

import app.bridge.ObjectAccess;
import app.hook.SafeHook;

import com.valderex.th.MainHook;
import com.valderex.th.ui.cells.CellLayoutAccessor;
import com.valderex.th.function.plus.HideTimeInStickers;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import strings.StringDecoder;

import app.hook2.HookSettings;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class RealHideTimeForSticker extends HookFeature {
    
    public static final RealHideTimeForSticker INSTANCE = new RealHideTimeForSticker();

    @Override
    public final void installHooks() {
        // The plus variant of this feature is switched off while this one is active
        if (!MainHook.isTargetPackage) {
            if (HookSettings.hideTimeInStickers) HideTimeInStickers.INSTANCE.disable();
        }
        
        // The hook handle goes through addUnhook so that super.disable() can remove it later.
        addUnhook(XposedHelpers.findAndHookMethod(
            StringDecoder.decode(
                new byte[]{}, new byte[]{}
            ),
            BaseHookInit.requireClassLoader(),
            StringDecoder.decode(
                new byte[]{}, new byte[]{}
            ),
            Canvas.class, float.class, boolean.class,
            new SafeHook() {
                @Override
                public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable
                {
                    // Setting a null result in the before-phase skips the original draw; when the
                    // flag is false the original method runs unchanged.
                    if (ObjectAccess.readBooleanAccessor(CellLayoutAccessor.getMessage(param.thisObject))) {
                        param.setResult(null);
                    }
                }
            }
        ));
    }

    @Override
    public final void disable() {
        // The hooks are removed before HideTimeInStickers is enabled again, so that feature never
        // starts while this hook still intercepts the same draw.
        super.disable();
        
        if (!MainHook.isTargetPackage) {
            if (HookSettings.hideTimeInStickers) HideTimeInStickers.INSTANCE.enable();
        }
    }
}
