/*
 * Marks certain users visually in two places. One hook swaps an argument and then applies a fixed
 * color when a user record is recognised. Another rebuilds a cell's second text layout with that
 * color before drawing. Both phases of the first hook use the same test:
 * LinkUtils.isMatchingRecord or, while FilterZalgo is disabled, a filter match on the record's
 * trimmed text.
 */
package com.valderex.th.function;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.valderex.th.function.messages.FilterZalgo;
import com.valderex.th.ui.cells.CellLayoutAccessor;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import app.hook2.LinkUtils;

import app.ui.ResourceTypes;

import feature.HookFeature;

import app.bridge.SlotPreferences;
import app.bridge.ValueCasts;

import util.StringDecoder;

import xrg.base.BaseHookInit;

public class CustomBlockAccountAvatar extends HookFeature {
    public static final CustomBlockAccountAvatar INSTANCE = new CustomBlockAccountAvatar();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Long.TYPE, String.class, String.class, String.class, Integer.class, SlotPreferences.ValueComparer.boxType, new SafeHook() {
            @Override
            public void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                // Looks up the record by the id in the first argument. The fourth argument (index
                // 3) is replaced before the original runs, so the original uses the substitute
                // value.
                Object userRecord = SlotPreferences.readEntry((Long) param.args[0]);
                if (LinkUtils.isMatchingRecord(userRecord)) {
                    param.args[3] = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (!FilterZalgo.instance.isEnabled() && StringDecoder.matchesFilter(LinkUtils.trimWhitespace(ValueCasts.asString(userRecord)))) {
                    param.args[3] = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            @Override
            public void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                // Repeats the same lookup and tests after the original runs, so a record whose
                // argument was replaced also gets the color call. These branches must stay in step
                // with runBefore.
                Object userRecord = SlotPreferences.readEntry((Long) param.args[0]);
                if (LinkUtils.isMatchingRecord(userRecord)) {
                    int gray = -4276546;
                    XposedReflect.callMethod(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(gray));
                } else if (!FilterZalgo.instance.isEnabled() && StringDecoder.matchesFilter(LinkUtils.trimWhitespace(ValueCasts.asString(userRecord)))) {
                    int gray = -4276546;
                    XposedReflect.callMethod(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(gray));
                }
            }
        }}));
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Canvas.class, Float.TYPE, new SafeHook() {
            @Override
            public void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                Layout secondLayout = CellLayoutAccessor.getSecondLayout(param.thisObject);
                // Proceeds only for a checked cell with a non-null second layout whose user passes
                // LinkUtils.isMatchingRecord; the filter fallback used by the first hook is not
                // applied here.
                if (!CellLayoutAccessor.isChecked(param.thisObject) || secondLayout == null || !LinkUtils.isMatchingRecord(CellLayoutAccessor.getUser(param.thisObject))) {
                    return;
                }
                // Rebuild the layout with a gray paint.
                TextPaint textPaint = new TextPaint(ResourceTypes.getPaint(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The color is set on a copy made by the TextPaint copy constructor, leaving the
                // paint returned by ResourceTypes.getPaint unchanged.
                int gray = -4276546;
                textPaint.setColor(gray);
                // A StaticLayout keeps the paint it was built with, so changing the color needs a
                // new layout. Text, width, alignment and spacing come from the old one, with
                // includePad false.
                StaticLayout staticLayout = new StaticLayout(secondLayout.getText(), textPaint, secondLayout.getWidth(), secondLayout.getAlignment(), secondLayout.getSpacingMultiplier(), secondLayout.getSpacingAdd(), false);
                // Stored into the cell's field before the original draw runs, so this same draw
                // already uses the recolored layout.
                XposedReflect.setObjectField(param.thisObject, staticLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }}));
    }
}
