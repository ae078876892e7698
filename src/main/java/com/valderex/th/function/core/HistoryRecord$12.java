/*
 * After the hooked method returns, one extra row is made room for when the chat has a saved URL,
 * using the same checks as the binder in HistoryRecord$11. It walks the fields that
 * RowHelper.rowClass declares and updates them by reflection on the hooked object. One named field
 * receives a value taken from one of two int fields. Four named fields are left untouched. Every
 * other field whose name ends with a given suffix and lacks a given prefix is raised by one,
 * unless it holds -1. Finally another int field is raised by one.
 */
package com.valderex.th.function.core;

import app.bridge.ReflectCalls;

import com.valderex.th.bean.HistoryBean;
import com.valderex.th.config.HistoryConfig;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import host.RowHelper;

import java.lang.reflect.Field;

import text.StringDecoder;

class HistoryRecord$12 extends SafeHook {
    public HistoryRecord$12() {
    }

    @Override
    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
        Object holder;
        HistoryBean bean;
        // Skips when a boolean field is set, when the linked object is missing or passes the
        // check, or when no bean with a URL is stored under the negated id.
        if (!XposedReflect.getBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})) && (holder = XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}))) != null && !ReflectCalls.invokeCheck(holder) && (bean = HistoryConfig.findBean(-XposedReflect.getLongField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})))) != null && bean.url != null) {
            int showMoreId1 = XposedReflect.getIntField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int showMoreId2 = XposedReflect.getIntField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Fields are matched by name, so the loop depends on the host class's field names and
            // not on their order.
            for (Field field : RowHelper.rowClass.getDeclaredFields()) {
                String name = field.getName();
                int match = -1;
                // This is the string-switch pattern: the hash picks a candidate and equals()
                // confirms it. A hash hit with a different name leaves match at -1 and falls
                // through to the default branch.
                switch (name.hashCode()) {
                    case -876259585:
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            match = 1;
                            break;
                        }
                        break;
                    case -244580060:
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            match = 4;
                            break;
                        }
                        break;
                    case 552307173:
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            match = 3;
                            break;
                        }
                        break;
                    case 1129215945:
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            match = 2;
                            break;
                        }
                        break;
                    case 1201118541:
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            match = 0;
                            break;
                        }
                        break;
                }
                switch (match) {
                    // These four names are matched only to keep them out of the default branch's
                    // increment.
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        break;
                    case 4:
                        field.setAccessible(true);
                        // The first value is used unless it is -1, e.g. 7 and 3 give 7, while -1
                        // and 3 give 3.
                        if (showMoreId1 != -1) {
                            field.setInt(param.thisObject, showMoreId1);
                        } else {
                            field.setInt(param.thisObject, showMoreId2);
                        }
                        field.setAccessible(false);
                        break;
                    default:
                        // Names carrying the prefix are skipped entirely. Names without it are
                        // changed only when they also end with the suffix.
                        if (!name.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (!name.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                break;
                            } else {
                                field.setAccessible(true);
                                int count = field.getInt(param.thisObject);
                                // A value of -1 is left as it is, and any other value is
                                // incremented, e.g. 5 becomes 6.
                                if (count != -1) {
                                    field.set(param.thisObject, Integer.valueOf(count + 1));
                                }
                                field.setAccessible(false);
                                break;
                            }
                        } else {
                            continue;
                        }
                }
            }
            // This helper takes the new value first, then the target, then the field name.
            XposedReflect.setIntField(XposedReflect.getIntField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})) + 1, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
