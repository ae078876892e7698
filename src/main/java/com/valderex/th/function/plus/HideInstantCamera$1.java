/*
 * After each constructor of the target class runs, clears a boolean on one nested object. It then
 * hooks a method taking a View, an int and two floats on the runtime class of another nested
 * object. Any earlier hook of this kind is released first, so HideInstantCamera.hookHandle holds
 * only the newest one.
 */
package com.valderex.th.function.plus;

import android.view.View;

import codec.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.hook.SafeHook;
import app.hook.XposedReflect;

class HideInstantCamera$1 extends SafeHook {
    public HideInstantCamera$1() {
    }

    @Override
    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
        XposedReflect.setBooleanField(XposedReflect.getObjectField(param.thisObject,
                StringDecoder.decode(new byte[]{}, new byte[]{})),
                StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Hooking the runtime class puts the hook on the object's actual class, even when it is a
        // subclass.
        Object target = XposedReflect.getObjectField(
                XposedReflect.getObjectField(param.thisObject,
                        StringDecoder.decode(new byte[]{}, new byte[]{})),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Releasing the earlier hook first means that building several objects does not stack
        // increments on the argument.
        HideInstantCamera.releaseHook();
        HideInstantCamera.setHookHandle(XposedHelpers.findAndHookMethod(target.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                View.class, Integer.TYPE, Float.TYPE, Float.TYPE,
                new HideInstantCamera$1$1()));
    }
}
