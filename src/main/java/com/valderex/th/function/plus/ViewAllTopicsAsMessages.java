/*
 * Installs three hooks on decoded methods that take no arguments. The first two run before their
 * method and look up the hooked instance in ChatActivityRegistry. When an entry exists with
 * isTopic set, they replace the return value with the stored topicMessageObject or topicMessageId;
 * otherwise the original method runs unchanged. The third method is hooked with the hook that
 * ResultHook.wrapResult builds from Boolean.TRUE.
 */
package com.valderex.th.function.plus;

import decoder.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import app.hook.ResultHook;
import app.hook.SafeHook;

import app.storage.ChatActivityRegistry;

import xrg.base.BaseHookInit;

public class ViewAllTopicsAsMessages extends HookFeature {

    /**
     * Shared singleton; installHooks runs on this instance.
     */
    public static final ViewAllTopicsAsMessages INSTANCE = new ViewAllTopicsAsMessages();

    @Override
    public final void installHooks() {
        // No parameter types come before the callback, so only a no-argument overload of the
        // decoded method matches.
        addUnhook(
                XposedHelpers.findAndHookMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        BaseHookInit.requireClassLoader(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        new SafeHook() {
                            @Override
                            public void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                                // A null entry means the activity is not in the registry, so the
                                // original method runs.
                                var bean = ChatActivityRegistry.findByActivity(param.thisObject);
                                if (bean != null && bean.isTopic) {
                                    // Calling setResult before the method runs skips the original
                                    // and returns the stored topic message object.
                                    param.setResult(bean.topicMessageObject);
                                }
                            }
                        }));

        addUnhook(
                XposedHelpers.findAndHookMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        BaseHookInit.requireClassLoader(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        new SafeHook() {
                            @Override
                            public void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                                var bean = ChatActivityRegistry.findByActivity(param.thisObject);
                                if (bean != null && bean.isTopic) {
                                    // Same lookup as the first hook, but it returns the stored
                                    // topicMessageId in place of the object.
                                    param.setResult(bean.topicMessageId);
                                }
                            }
                        }));

        // This third no-argument method is hooked with the hook that ResultHook.wrapResult builds
        // from Boolean.TRUE, with no registry check.
        addUnhook(
                XposedHelpers.findAndHookMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        BaseHookInit.requireClassLoader(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ResultHook.wrapResult(Boolean.TRUE)));
    }
}
