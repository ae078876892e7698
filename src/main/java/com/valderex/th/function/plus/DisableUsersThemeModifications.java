/*
 * Resets state on instances of two decoded classes. An after-hook on every method of one name acts
 * only for the five-argument variant: it clears two boolean fields, copies one int field into two
 * others and zeroes a fifth. A before-hook on a drawing method that takes a Canvas and a RectF
 * calls a method on a stored object and then drops that object.
 */
package com.valderex.th.function.plus;

import android.graphics.Canvas;
import android.graphics.RectF;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import codec.StringDecoder;

import app.hook.HookUtils;
import app.hook.SafeHook;
import app.hook.XposedReflect;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class DisableUsersThemeModifications extends HookFeature {
    public static final DisableUsersThemeModifications INSTANCE = new DisableUsersThemeModifications();

    @Override
    public final void installHooks() {
        addUnhooks(HookUtils.hookAllMethodsByName(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new SafeHook() {
                    @Override
                    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                        // All overloads of the name are hooked, but only a call with exactly five
                        // arguments changes any field. Other overloads return untouched.
                        if (param.args.length == 5) { // look for method with 5 arguments
                            XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), false);

                            XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                            // The value is read once and written to both fields below, so both end
                            // up equal to it. For example, reading 128 leaves 128 in each.
                            int previousBlurAlpha = XposedReflect.getIntField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // setIntField takes the value first, then the object and the field
                            // name, unlike setBooleanField above. Keep that order when editing.
                            XposedReflect.setIntField(previousBlurAlpha, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            XposedReflect.setIntField(previousBlurAlpha, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            XposedReflect.setIntField(0, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }));

        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), Canvas.class, RectF.class, float.class, boolean.class, boolean.class, new SafeHook() {
                    @Override
                    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                        Object gradient=XposedReflect.getObjectField(param.thisObject,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (gradient!=null){
                            XposedReflect.callMethod(gradient,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // setObjectField also takes the value before the name. Clearing the
                            // field after the call means the method runs once per stored object,
                            // and later draws find null and skip it.
                            XposedReflect.setObjectField(param.thisObject,null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                }
                ));
    }


}
