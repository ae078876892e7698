/*
 * After the hooked method (a holder and a position) returns, one row's text is replaced with a
 * saved invite URL for the matching chat. The row must report type 19 and sit at the position
 * stored in the adapter. The chat is looked up by negating a long id held by the adapter.
 */
package com.valderex.th.function.core;

import app.bridge.ReflectCalls;
import app.bridge.ResourceHelper;

import com.valderex.th.bean.HistoryBean;
import com.valderex.th.config.HistoryConfig;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import text.StringDecoder;

class HistoryRecord$11 extends SafeHook {
    public HistoryRecord$11() {
    }

    @Override
    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
        HistoryBean bean;
        // The adapter comes from XposedReflect's retrying field lookup on the hooked object.
        Object adapter = XposedReflect.getObjectFieldRetry(param.thisObject);
        if (((Integer) XposedReflect.callMethod(param.args[0], StringDecoder.decode(new byte[]{}, new byte[]{}))).intValue() == 19 && ((Integer) param.args[1]).intValue() == XposedReflect.getIntField(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Object holder = XposedReflect.getObjectField(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Proceeds only when a linked object exists, the check on it returns false, and a bean
            // with a non-null URL is stored under the negated id, e.g. adapter id 100 looks up
            // -100.
            if (holder != null && !ReflectCalls.invokeCheck(holder) && (bean = HistoryConfig.findBean(-XposedReflect.getLongField(adapter, StringDecoder.decode(new byte[]{}, new byte[]{})))) != null && bean.url != null) {
                Object textView = XposedReflect.getObjectField(param.args[0], StringDecoder.decode(new byte[]{}, new byte[]{}));
                String string = ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean flag = XposedReflect.getBooleanField(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Passes the URL, a resource string and a boolean read from the adapter to a
                // method on the row's view.
                XposedReflect.callMethod(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), bean.url, string, flag);
            }
        }
    }
}
