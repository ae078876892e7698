/*
 * After a message cell's setup method runs, reads an int timestamp in seconds from a nested object
 * in its first argument and formats it with a shared SimpleDateFormat. The formatted text replaces
 * a fixed substring of the cell's text and is written back into a field. Two int layout fields are
 * then shifted by the measured width of a fixed string so the longer text fits. The formatter is
 * built in installHooks and cleared in disable, so the hook depends on installHooks having run
 * first.
 */
package com.valderex.th.function.plus;

import app.bridge.ObjectAccess;
import app.hook.SafeHook;
import app.hook.XposedReflect;
import app.ui.ResourceTypes;

import com.valderex.th.R;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import strings.StringDecoder;

import com.valderex.th.ui.cells.CellLayoutAccessor;

import java.text.SimpleDateFormat;
import java.util.Locale;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public final class AddSecondsToTimeInChat extends HookFeature {
    public static final AddSecondsToTimeInChat INSTANCE = new AddSecondsToTimeInChat();
    /**
     * Null until installHooks runs and reset to null by disable(); the next install rebuilds it
     * with the locale that is current then.
     */
    public static SimpleDateFormat dateFormat;

    @Override
    public final int getLayoutId() {
        return R.string.add_seconds_to_message_timestamp_des;
    }

    @Override
    public final void installHooks() {
        // Builds the formatter only when none exists, so reinstalling reuses the existing
        // instance.
        if (AddSecondsToTimeInChat.dateFormat == null) {
            AddSecondsToTimeInChat.dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[0], new byte[0]), Locale.getDefault());
        }
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[0], new byte[0]),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[0], new byte[0]),
                ObjectAccess.targetClass,
                new SafeHook() {
                    @Override
                    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                        // The field holds seconds, and the code below multiplies by 1000L as a
                        // long; for example 1,700,000,000 × 1000 overflows an int but fits in a
                        // long.
                        int dt = XposedReflect.getIntField(ObjectAccess.readNestedObject(param.args[0]), StringDecoder.decode(new byte[0], new byte[0]));
                        CharSequence sb = StringDecoder.replace(CellLayoutAccessor.getText(param.thisObject), StringDecoder.decode(new byte[0], new byte[0]), AddSecondsToTimeInChat.dateFormat.format(Long.valueOf(((long) dt) * 1000L)));
                        XposedReflect.setObjectField(param.thisObject, sb, StringDecoder.decode(new byte[0], new byte[0]));
                        // Widen the time layout by the extra text width
                        int width = (int) Math.ceil((double) ResourceTypes.getTextPaint().measureText(StringDecoder.decode(new byte[0], new byte[0])));
                        // Math.ceil rounds the text width up, so 23.2 px becomes 24. Both fields
                        // below grow by that same amount.
                        int left = XposedReflect.getIntField(param.thisObject, StringDecoder.decode(new byte[0], new byte[0]));
                        int right = XposedReflect.getIntField(param.thisObject, StringDecoder.decode(new byte[0], new byte[0]));
                        XposedReflect.setIntField(left + width, param.thisObject, StringDecoder.decode(new byte[0], new byte[0]));
                        XposedReflect.setIntField(right + width, param.thisObject, StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }));
    }

    @Override
    public final void disable() {
        super.disable();
        // Dropping the formatter means a later install creates a fresh one.
        AddSecondsToTimeInChat.dateFormat = null;
    }
}
