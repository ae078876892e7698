package com.valderex.th.function;

import android.content.DialogInterface;
import android.os.Bundle;

import app.bridge.ResourceHelper;
import app.bridge.SlotCounters;
import app.bridge.SlotPreferences;

import codec.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import dialog.DialogBuilder;

import feature.HookFeature;

import app.hook.HookUtils;
import app.hook.ResultHook;
import app.hook.SafeHook;
import app.hook.XposedReflect;

import java.util.ArrayList;
import java.util.HashMap;

import app.reflect.GroupClassRef;
import app.reflect.ObjectAccess;

import app.ui.HookableLifecycleHost;
import app.ui.ResourceTypes;

import view.ParamTypes;
import view.ViewUpdater;

import xrg.base.BaseHookInit;

public class DisableRestriction extends HookFeature {
    public final static DisableRestriction instance = new DisableRestriction();
    @Override public final void installHooks() {
        addUnhooks(HookUtils.hookAllMethodsByName(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultHook.wrapResult(true)));
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                HookableLifecycleHost.baseClass, String.class, new SafeHook() {
            @Override public void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                Object arg0 = param.args[0];
                if (arg0 == null) {
                    return;
                }
                Object errorStr = XposedReflect.callMethod(arg0, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (errorStr == null) {
                    return;
                }
                DialogBuilder.Builder builder = new DialogBuilder.Builder<>();
                builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                builder.setMessage((CharSequence) param.args[1]);
                Object error = param.args[0];
                Bundle bundle = ViewUpdater.getArguments(error);
                long userId = bundle.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                long chatId = bundle.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                String titleStr = null;
                if (userId != 0) {
                    titleStr = SlotPreferences.keyName((ArrayList) XposedReflect.getObjectField(SlotPreferences.readEntry(userId), StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else if (chatId != 0) {
                    titleStr = SlotPreferences.keyName((ArrayList) XposedReflect.getObjectField(SlotPreferences.readValue(chatId), StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                if (titleStr != null) {
                    builder.setMessage(titleStr);
                }
                if (userId != 0 || chatId != 0) {
                    builder.setNeutralButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            XposedReflect.callMethod(param.args[0], StringDecoder.decode(new byte[]{}, new byte[]{}), XposedReflect.newInstanceWithLoader(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), bundle), Boolean.FALSE);
                        }
                    });
                    builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            XposedReflect.callMethod(param.args[0], StringDecoder.decode(new byte[]{}, new byte[]{}), XposedReflect.newInstanceWithLoader(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), bundle));
                        }
                    });
                }
                Object withDialog = param.args[0];
                ViewUpdater.showDialog(withDialog, builder.build());
                param.setResult(null);
            }
        }));
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, int.class, Object[].class, new SafeHook() {
            @Override public void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                if ((int) param.args[0] != SlotCounters.countB()) {
                    return;
                }
                Object[] paramsA = (Object[]) param.args[2];
                long peerId = (long) paramsA[0];
                Object peer = ParamTypes.getPeer(param.thisObject);
                // The original call is suppressed even when no dialog is shown
                if (peer == null || ObjectAccess.getLong(peer) != peerId) {
                    param.setResult(null);
                    return;
                }
                int action = (int) paramsA[1];
                if (ViewUpdater.getParentActivity(param.thisObject) == null) {
                    param.setResult(null);
                    return;
                }
                DialogBuilder.Builder builder = new DialogBuilder.Builder<>(ViewUpdater.getParentActivity(param.thisObject), XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})));
                builder.setTitle(ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                HashMap map = new HashMap<>();
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewUpdater.getColor(ResourceTypes.colorKey, param.thisObject));
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewUpdater.getColor(ResourceTypes.colorKey, param.thisObject));
                builder.setTopAnimation(ResourceHelper.findResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})), ViewUpdater.getColor(ResourceTypes.colorKey, param.thisObject), map);
                builder.commitTopAnimation();
                if (action == 0) {
                    if (GroupClassRef.targetClass.isInstance(peer)) {
                        builder.setTitle(ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        builder.setMessage(ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    } else {
                        builder.setTitle(ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        builder.setMessage(ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                else if (action == 1) {
                    builder.setMessage(ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                else if (action == 2) {
                    builder.setMessage(ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                else if (action == 3) {
                    builder.setTitle(ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    builder.setMessage(ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                Object withDialog = param.thisObject;
                builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        ViewUpdater.finish(param.thisObject);
                    }
                });
                builder.setNeutralButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle(1);
                        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), peerId);
                        XposedReflect.callMethod(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), XposedReflect.newInstanceWithLoader(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), bundle));
                    }
                });
                ViewUpdater.showDialog(withDialog, builder.build());
                param.setResult(null);
            }
        }));
    }
}
