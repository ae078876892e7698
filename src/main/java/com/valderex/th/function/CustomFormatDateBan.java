/*
 * Replaces the result of a single-long method on ResourceHelper.hostClass with text built from
 * MainHook.dateFormat. The argument is treated as seconds, formatted as a date, and placed into a
 * string from ResourceHelper.getFormattedString.
 */
package com.valderex.th.function;

import de.robv.android.xposed.XposedHelpers;

import app.bridge.ResourceHelper;

import codec.StringDecoder;

import app.hook.HookUtils;
import app.hook.ResultHook;

import com.valderex.th.MainHook;

import feature.HookFeature;

public class CustomFormatDateBan extends HookFeature {
    public static final CustomFormatDateBan INSTANCE = new CustomFormatDateBan();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(ResourceHelper.hostClass, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{long.class, new ResultHook() {
            @Override
            public final Object computeResult(MethodHookParam param) {
                try {
                    // Seconds to milliseconds, for example 1700000000 becomes 1700000000000. The
                    // multiplication is done in long, so it does not wrap at int range.
                    final long millis = (long) param.args[0] * 1000;
                    return ResourceHelper.getFormattedString(StringDecoder.decode(new byte[]{}, new byte[]{}), MainHook.dateFormat.format(millis));
                } catch (Exception e) {
                    HookUtils.logThrowable(e);
                }
                // Reached only after an exception has been logged, and yields a fixed string from
                // StringDecoder.
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }}));
    }
}
