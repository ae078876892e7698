/*
 * Rebuilds the recent-stickers list that a host method returns for an int key, trimming it to
 * HookSettings.customRecentStickersNumber when that setting is positive. The list is read from a
 * field of the host object through ContainerAccessor.getItem.
 */
package com.valderex.th.function;

import de.robv.android.xposed.XposedHelpers;

import app.bridge.ListQuery;

import codec.StringDecoder;

import app.reflect2.ContainerAccessor;

import app.hook.ResultHook;
import app.hook.XposedReflect;

import app.hook2.HookSettings;

import java.util.ArrayList;

import feature.HookFeature;

public class CustomRecentStickersNumber extends HookFeature {
    public static final CustomRecentStickersNumber INSTANCE = new CustomRecentStickersNumber();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(ListQuery.listClass, StringDecoder.decode(new byte[]{}, new byte[]{}),new Object[]{int.class, new ResultHook() {
            @Override
            public final Object computeResult(MethodHookParam param) throws Throwable {
                Object recentStickers = ContainerAccessor.getItem(XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})), param.args[0]);
                // A positive limit caps the list. With a limit of 5, 20 stickers become the first
                // 5, while 3 stickers stay 3 because of Math.min. Zero or a negative limit returns
                // every item.
                if(HookSettings.customRecentStickersNumber > 0){
                    // subList is only a view of the source list, so it is copied into a new
                    // ArrayList. Both branches return a separate list that callers can change
                    // without affecting the stored one.
                    return new ArrayList<>(((ArrayList)recentStickers).subList(0,Math.min(((ArrayList)recentStickers).size(), HookSettings.customRecentStickersNumber)));
                }
                return new ArrayList<>(((ArrayList)recentStickers));
            }
        }}));
    }
}
