package com.valderex.th.function.core;

import a0.StringDecoder;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import app.bridge.ObjectAccess;
import app.reflect.PayloadAccess;
import app.reflect.StringCasts;

import com.valderex.th.R;
import com.valderex.th.activity.HistoryActivity;
import com.valderex.th.activity.SettingActivity;
import com.valderex.th.ui.cells.CellLayoutAccessor;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import e1.ClassHolder;

import app.ui.ResourceTypes;

import app.hook.HookUtils;
import app.hook.SafeHook;
import app.hook.XposedReflect;

import feature.HookFeature;

import app.hook2.LinkUtils;

import app.storage.LocalizedStrings;

import xrg.base.BaseHookInit;

import app.bridge.SystemCalls;
import app.bridge.MessageHelper;

public class FastLink extends HookFeature {
    public static final FastLink instance = new FastLink();

    @Override
    public final void installHooks() {
        addUnhooks(HookUtils.hookAllMethodsByName(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new SafeHook() {
                    @Override
                    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                        String drawerName = (String) param.args[1];
                        if (drawerName != null) {
                            String lowerName = drawerName.toLowerCase();
                            int index = -1;
                            switch (lowerName.hashCode()) {
                                case -2135648879:
                                    if (lowerName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        index = 0;
                                    }
                                    break;
                                case -1971884649:
                                    if (lowerName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        index = 2;
                                    }
                                    break;
                                case -1421992544:
                                    if (lowerName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        index = 3;
                                    }
                                    break;
                                case -1419827739:
                                    if (lowerName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        index = 1;
                                    }
                                    break;
                                case -1103529153:
                                    if (lowerName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        index = 8;
                                    }
                                    break;
                                case -455429554:
                                    if (lowerName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        index = 5;
                                    }
                                    break;
                                case -129067940:
                                    if (lowerName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        index = 6;
                                    }
                                    break;
                                case 956244350:
                                    if (lowerName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        index = 4;
                                    }
                                    break;
                                case 1734459999:
                                    if (lowerName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        index = 7;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Any of the matched names is replaced by a single target name
                            switch (index) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    param.args[1] = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    break;
                                default:
                                    break;
                            }
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(drawerName)) {
                                String linkType = (String) param.args[33];
                                if (linkType != null && !linkType.matches(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    param.setResult(null);
                                    if (linkType.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        ClassHolder.present(param.thisObject, new HistoryActivity().getView());
                                    } else {
                                        ClassHolder.present(param.thisObject, new SettingActivity(linkType).getView());
                                    }
                                }
                            }
                        }
                    }
                }
        ));
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{
                        new SafeHook() {
                            @Override
                            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                                if (CellLayoutAccessor.isFlagSet(param.thisObject) && CellLayoutAccessor.getPrimaryLayout(param.thisObject) == null) {
                                    int itemType = CellLayoutAccessor.getIntValue(param.thisObject);
                                    if (itemType == 1 || itemType == 3) {
                                        Object payload = ObjectAccess.readNestedObject(MessageHelper.getOwner(CellLayoutAccessor.getMessage(param.thisObject)));
                                        if (payload != null) {
                                            Object values = PayloadAccess.getPayload(payload);
                                            if (values != null) {
                                                String content = StringCasts.asString(values);
                                                if (content.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                    String entryPayload = LinkUtils.parseValueAfterMarker(content);
                                                    if (!TextUtils.isEmpty(entryPayload) && !entryPayload.matches(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                        if (CellLayoutAccessor.isFlagSet(param.thisObject)) {
                                                            CellLayoutAccessor.resetValue(param.thisObject);
                                                        }
                                                        String text = StringDecoder.decode(new byte[]{}, new byte[]{})
                                                                .equalsIgnoreCase(entryPayload)
                                                                ? LocalizedStrings.resolveString(R.string.open_history_record,
                                                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                                : LocalizedStrings.resolveString(R.string.view_settings,
                                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        int maxWidth = CellLayoutAccessor.getCellWidth(param.thisObject);
                                                        int textWidth = maxWidth - SystemCalls.dpToPx(75.0F);
                                                        StaticLayout label = new StaticLayout(
                                                                TextUtils.ellipsize(text, ResourceTypes.getPaint(StringDecoder.decode(new byte[]{}, new byte[]{})), textWidth, TextUtils.TruncateAt.END),
                                                                ResourceTypes.getPaint(StringDecoder.decode(new byte[]{}, new byte[]{})),
                                                                SystemCalls.dpToPx(2.0F) + textWidth,
                                                                Layout.Alignment.ALIGN_NORMAL,
                                                                1.0F,
                                                                0.0F,
                                                                false
                                                        );
                                                        XposedReflect.setObjectField(param.thisObject, label, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        int labelX = maxWidth - SystemCalls.dpToPx(34.0F);
                                                        XposedReflect.setIntField(labelX, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        int labelY = CellLayoutAccessor.getSecondInt(param.thisObject);
                                                        XposedReflect.setIntField(SystemCalls.dpToPx(46.0F) + labelY, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        if (label.getLineCount() > 0) {
                                                            int lineWidth = (int) Math.ceil(label.getLineWidth(0));
                                                            int offset = (labelX - lineWidth) / 2 + (itemType == 0 ? SystemCalls.dpToPx(8.0F) : 0);
                                                            int lineLeft = (int) label.getLineLeft(0);
                                                            XposedReflect.setIntField(offset + -lineLeft, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                            XposedReflect.setIntField(lineLeft, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        }
                                                        param.setResult(null);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                }
        ));
        String className = StringDecoder.decode(new byte[]{}, new byte[]{});
        ClassLoader loader = BaseHookInit.requireClassLoader();
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        Object[] paramsAndHook = new Object[5];
        paramsAndHook[0] = MessageHelper.messageClass;
        paramsAndHook[1] = MessageHelper.Group.groupClass;
        paramsAndHook[3] = paramsAndHook[2] = boolean.class;
        paramsAndHook[4] = new SafeHook() {
            @Override
            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                Object payload = ObjectAccess.readNestedObject(MessageHelper.getOwner(param.args[0]));
                if (payload != null) {
                    Object values = PayloadAccess.getPayload(payload);
                    if (values != null) {
                        String content = StringCasts.asString(values);
                        if (content != null && content.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String entryPayload = LinkUtils.parseValueAfterMarker(content);
                            if (!TextUtils.isEmpty(entryPayload) && !entryPayload.matches(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                String replacement = StringDecoder.decode(new byte[]{}, new byte[]{});
                                XposedReflect.setObjectField(values, StringDecoder.decode(new byte[]{}, new byte[]{}), replacement);
                            }
                        }
                    }
                }
            }
        };
        addUnhook(XposedHelpers.findAndHookMethod(className, loader, methodName, paramsAndHook));
    }

}
