package com.valderex.th.function.core;

import a0.StringDecoder;

import com.valderex.th.R;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.hook.ModuleResources;
import app.hook.SafeHook;
import app.hook.XposedReflect;

import java.util.ArrayList;

import feature.HookFeature;

import xrg.base.BaseHookInit;

import app.bridge.ResourceHelper;

public class DrawerLayoutAdapterHook extends HookFeature {
    public static final String hookTargetClass = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final DrawerLayoutAdapterHook instance;

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(
                hookTargetClass,
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{new SafeHook() {
                    @Override
                    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                        ArrayList itemsList = (ArrayList) XposedReflect.getObjectField(
                                param.thisObject,
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        String settingsTitle = ResourceHelper.invokeString(
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );

                        for (int i = 0, size = itemsList.size(); i < size; i++) {
                            Object item = itemsList.get(i);
                            if (item != null) {
                                Object itemText = XposedReflect.getObjectField(
                                        item,
                                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                );
                                if (settingsTitle.equals(itemText)) {
                                    // Insert the new entry right after the matching item
                                    Object newItem = XposedReflect.newInstanceWithLoader(
                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            BaseHookInit.requireClassLoader(),
                                            99999,
                                            ModuleResources.getStringById(R.string.app_name),
                                            ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    );
                                    XposedReflect.callMethod(
                                            itemsList,
                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            i + 1,
                                            newItem
                                    );
                                    return;
                                }
                            }
                        }
                    }
                }}
        ));
    }

    static {
        instance = new DrawerLayoutAdapterHook();
    }
}
