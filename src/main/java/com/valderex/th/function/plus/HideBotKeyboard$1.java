/*
 * Runs before the hooked method and skips it, with a null result, only when both int arguments
 * equal 1 and a chain of field, method and zero-count checks on the instance all pass.
 */
package com.valderex.th.function.plus;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;
import app.hook.XposedReflect;
import java.util.Objects;

class HideBotKeyboard$1 extends SafeHook {
    public HideBotKeyboard$1() {
    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
        // Objects.equals(1, arg) compares against a boxed Integer, so it is true only for an
        // argument equal to 1. The conditions short-circuit from left to right, so the later
        // reflective calls run only after the earlier checks pass. The final check needs the call
        // to return Integer 0; a Long 0 would not match.
        if (Objects.equals(1, param.args[0]) && Objects.equals(1, param.args[1]) && XposedReflect.getObjectField(param.thisObject, codec.StringDecoder.decode(new byte[]{}, new byte[]{})) != null && XposedReflect.getObjectField(param.thisObject, codec.StringDecoder.decode(new byte[]{}, new byte[]{})) == null && XposedReflect.getObjectField(param.thisObject, codec.StringDecoder.decode(new byte[]{}, new byte[]{})) != null && !((Boolean) XposedReflect.callMethod(param.thisObject, codec.StringDecoder.decode(new byte[]{}, new byte[]{}))).booleanValue() && Objects.equals(XposedReflect.callMethod(XposedReflect.getObjectField(param.thisObject, codec.StringDecoder.decode(new byte[]{}, new byte[]{})), codec.StringDecoder.decode(new byte[]{}, new byte[]{})), 0)) {
            // Setting any result, even null, stops the original method from running.
            param.setResult(null);
        }
    }
}
