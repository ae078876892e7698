/*
 * Suppresses one View method that takes two ints. This applies only to RecyclerListView instances
 * whose named boolean field is false, and only for the argument pair 3, 2.
 */
package com.valderex.th.function.plus;

import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import com.valderex.th.ui.components.RecyclerListView;

import codec.StringDecoder;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import feature.HookFeature;
import java.util.Objects;

public final class DisableSwipeToReplyVibration extends HookFeature {
    public static final DisableSwipeToReplyVibration INSTANCE = new DisableSwipeToReplyVibration();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(View.class, StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, int.class,
                new SafeHook() {
                    @Override
                    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                        // Objects.equals against boxed 3 and 2 avoids casting the arguments. The
                        // && chain checks the class before the reflective field read, so views
                        // that lack that field are never probed. When every test holds,
                        // setResult(false) skips the original and the caller gets false.
                        if (Objects.equals(param.args[0], 3)
                                && Objects.equals(param.args[1], 2)
                                && RecyclerListView.CLASS.isInstance(param.thisObject)
                                && !XposedReflect.getBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            param.setResult(false);
                        }
                    }
                }));
    }
}
