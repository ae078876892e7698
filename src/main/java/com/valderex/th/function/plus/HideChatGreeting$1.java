/*
 * Replaces the whole body of a method that takes two ints, so the original code never runs. The
 * instance is measured twice, each time with the original arguments: first with a flag set and two
 * objects given 0, then with the flag cleared and the same objects given 8.
 */
package com.valderex.th.function.plus;

import codec.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.ResultHook;
import app.hook.XposedReflect;

class HideChatGreeting$1 extends ResultHook {
    public HideChatGreeting$1() {
    }

    @Override
    public final Object computeResult(XC_MethodHook.MethodHookParam param) throws Throwable {
        // The flag is true only during the first measurement and is reset to false before the
        // second one.
        XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        XposedReflect.callMethod(XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        XposedReflect.callMethod(XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        XposedReflect.measureLinear(param.thisObject, param.args);
        XposedReflect.callMethod(XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        XposedReflect.callMethod(XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // This second measurement runs with the flag false and the objects set to 8, so its
        // results are the ones that stay after the hook.
        XposedReflect.measureLinear(param.thisObject, param.args);
        return null;
    }
}
