/*
 * After a hooked method runs whose parameters are a ReflectAccess.targetClass value and a boolean,
 * it rewrites text on an object held in a field of the hooked instance. When ValueCasts.toText
 * turns the first argument into null, it passes the string from ResourceHelper.invokeString.
 * Otherwise it passes a decoded prefix joined to that text. getLayoutId supplies the string
 * resource R.string.show_username.
 */
package com.valderex.th.function.plus;

import app.bridge.ResourceHelper;
import app.bridge.ValueCasts;

import com.valderex.th.R;
import decoder.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import app.reflect.ReflectAccess;

import xrg.base.BaseHookInit;

public final class ShowUsername extends HookFeature {

    /**
     * Shared singleton; installHooks runs on this instance.
     */
    public static final ShowUsername INSTANCE = new ShowUsername();

    /**
     * Returns a string resource id, R.string.show_username, rather than a layout resource.
     */
    @Override
    public final int getLayoutId() {
        return R.string.show_username;
    }

    @Override
    public final void installHooks() {
        addUnhook(
                XposedHelpers.findAndHookMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        BaseHookInit.requireClassLoader(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ReflectAccess.targetClass,
                        boolean.class,
                        new SafeHook() {
                            @Override
                            public void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                                // The target object is read once before the branch. Both branches
                                // call the same decoded method on it and differ only in the
                                // argument.
                                var object = XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                // param.args[0] is the targetClass argument, and its converted
                                // text decides which branch runs.
                                var name = ValueCasts.toText(param.args[0]);
                                if (name == null) {
                                    // A null conversion leads to the text that
                                    // ResourceHelper.invokeString returns for a decoded key, in
                                    // place of the prefixed text.
                                    XposedReflect.callMethod(
                                            object,
                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                } else {
                                    // For a converted name "alice", the argument is the decoded
                                    // prefix followed by alice.
                                    XposedReflect.callMethod(
                                            object,
                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                                }
                            }
                        }
                ));
    }
}
