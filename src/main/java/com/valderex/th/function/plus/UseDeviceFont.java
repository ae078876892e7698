/*
 * Before a hooked method with one font-name String parameter runs, it answers from the typeface
 * cache returned by SystemCalls.getTypefaceCache. It fills a missing entry by testing the name for
 * decoded substrings and picking a system typeface. The check, creation and insert all run while
 * holding the map's lock, so concurrent calls for one name add a single entry. Every path calls
 * setResult, so the original method never runs.
 */
package com.valderex.th.function.plus;

import android.graphics.Typeface;

import app.bridge.SystemCalls;

import decoder.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import app.hook.SafeHook;

import xrg.base.BaseHookInit;

public class UseDeviceFont extends HookFeature {

    /**
     * Shared singleton; installHooks runs on this instance.
     */
    public static final UseDeviceFont INSTANCE = new UseDeviceFont();

    @Override
    public final void installHooks() {
        addUnhook(
                XposedHelpers.findAndHookMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        BaseHookInit.requireClassLoader(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        String.class,
                        new SafeHook() {
                            @Override
                            public void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                                var name = (String) param.args[0];
                                var typefaceMap = SystemCalls.getTypefaceCache();
                                synchronized (typefaceMap) {
                                    // containsKey is true for names stored with a null value too,
                                    // so a name that matched nothing is not tested again and keeps
                                    // returning null.
                                    if (!typefaceMap.containsKey(name)) {
                                        try {
                                            // later matches take precedence over earlier ones
                                            Typeface typeface = null;
                                            // This case needs both substrings, and any later match
                                            // overwrites it. For example, a name that passes this
                                            // test and also the final one ends up bold.
                                            if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                    && name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                typeface =
                                                        Typeface.create(StringDecoder.decode(new byte[]{}, new byte[]{}), Typeface.ITALIC);
                                            }

                                            if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                typeface = Typeface.create(StringDecoder.decode(new byte[]{}, new byte[]{}), Typeface.NORMAL);
                                            }

                                            if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                typeface = Typeface.create(StringDecoder.decode(new byte[]{}, new byte[]{}), Typeface.ITALIC);
                                            }

                                            if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                // The MONOSPACE constant is used as is, with no
                                                // Typeface.create call.
                                                typeface = Typeface.MONOSPACE;
                                            }

                                            if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                typeface = Typeface.create(StringDecoder.decode(new byte[]{}, new byte[]{}), Typeface.BOLD);
                                            }

                                            // A name that matches none of the tests is stored as
                                            // null, so the hooked method returns null for it.
                                            typefaceMap.put(name, typeface);
                                        } catch (Exception ex) {
                                            // Nothing is cached on failure, so the next call with
                                            // the same name runs the matching again.
                                            param.setResult(null);
                                            return;
                                        }
                                    }


                                    // The result is always read back from the map, whether the
                                    // entry was just made or made earlier.
                                    param.setResult(typefaceMap.get(name));
                                }
                            }
                        }));
    }
}
