/*
 * Replaces a host method taking a seconds timestamp and a boolean array so that it returns the
 * date formatted with MainHook.dateFormat. When the timestamp falls on yesterday's calendar day,
 * element 0 of the array is set to true as an extra output.
 */
package com.valderex.th.function;

import de.robv.android.xposed.XposedHelpers;

import codec.StringDecoder;

import app.hook.HookUtils;
import app.hook.ResultHook;

import com.valderex.th.MainHook;

import java.lang.reflect.Array;
import java.util.Calendar;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class CustomFormatDateOnline extends HookFeature {
    public static final CustomFormatDateOnline INSTANCE = new CustomFormatDateOnline();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{long.class, boolean[].class, new ResultHook() {
                    @Override
                    public final Object computeResult(MethodHookParam param) {
                        try {
                            final long millis = (long) param.args[0] * 1000;
                            // Yesterday is found by subtracting one day from now. The same
                            // Calendar is then moved to the timestamp, so both readings use the
                            // default time zone.
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DAY_OF_YEAR, -1);
                            final int yesterday = calendar.get(Calendar.DAY_OF_YEAR);
                            final int yesterdayYear = calendar.get(Calendar.YEAR);
                            calendar.setTimeInMillis(millis);
                            final int dateDay = calendar.get(Calendar.DAY_OF_YEAR);
                            final int dateYear = calendar.get(Calendar.YEAR);

                            // Both day-of-year and year must match. Near New Year, subtracting a
                            // day moves into the previous year, so matching the day alone could
                            // flag a date one year off. A null array skips the flag, and an empty
                            // array throws, which the catch logs.
                            if (dateDay == yesterday && yesterdayYear == dateYear && (param.args[1] != null)) {
                                Array.setBoolean(param.args[1], 0, true);
                            }

                            // The result is always the formatted date, whether or not the day is
                            // yesterday.
                            return MainHook.dateFormat.format(millis);
                        } catch (Exception e) {
                            HookUtils.logThrowable(e);
                        }
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }}));
    }
}
