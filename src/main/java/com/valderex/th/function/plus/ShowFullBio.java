/*
 * After every overload of a named method on ProfileTypes.Bio.classValue, checks the method's first
 * argument. When a no-argument call on that argument returns 3, the hook makes two calls on an
 * object read from one of the argument's fields. hookAllMethods returns several handles, so they
 * are registered together through addUnhooks.
 */
package com.valderex.th.function.plus;

import de.robv.android.xposed.XC_MethodHook;

import e1.ProfileTypes;

import app.hook.HookUtils;
import app.hook.SafeHook;
import app.hook.XposedReflect;

import feature.HookFeature;

import a0.StringDecoder;
import java.util.Objects;

public class ShowFullBio extends HookFeature {

    public static final ShowFullBio INSTANCE = new ShowFullBio();

    @Override
    public final void installHooks() {
        addUnhooks(HookUtils.hookAllMethods(ProfileTypes.Bio.classValue, StringDecoder.decode(new byte[]{}, new byte[]{}), new SafeHook() {
            @Override
            public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                // Objects.equals against a boxed Integer 3 matches only an Integer result; a null
                // result or another numeric type such as Long fails the test.
                if (Objects.equals(XposedReflect.callMethod(param.args[0], StringDecoder.decode(new byte[]{}, new byte[]{})), 3)) {
                    Object objects = XposedReflect.getObjectField(param.args[0], StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // These calls run after the original method has returned, so they act on the
                    // object in the state that method left it.
                    XposedReflect.callMethod(objects, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Boolean.TRUE});
                    XposedReflect.callMethod(objects, StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE, Boolean.FALSE);
                }
            }
        }));
    }
}
