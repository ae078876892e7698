/*
 * Installs four hooks on decoded classes and methods that together show one extra entry, with id
 * 2058194693, in a list. The first hook swaps that entry's argument for a HistoryActivity view.
 * The next two take over binding when the bound object carries that id, fill the cell through a
 * decoded method and tag it with 99999. The last hook reads that tag in a Canvas draw method and
 * paints the cell itself: a gradient circle or rounded square with a centered icon. Binding must
 * therefore run before drawing, since only the int field written at bind time makes the draw hook
 * act.
 */
package com.valderex.th.function.dialog;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import codec.StringDecoder;

import androidx.core.graphics.ColorUtils;

import com.valderex.th.activity.HistoryActivity;
import com.valderex.th.ui.components.GradientPaintAccessor;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import app.hook.HookUtils;
import app.hook.ModuleResources;
import app.hook.SafeHook;
import app.hook.XposedReflect;

import app.reflect.ObjectAccess;
import app.reflect.ValueReader;

import screen.ParamTypes;
import screen.ViewUpdater;

import app.ui.ResourceTypes;

import app.bridge.SystemCalls;
import app.bridge.ValueConverter;

import xrg.base.BaseHookInit;

public class AddHistoryRecordToDialogList extends HookFeature {
    public static final AddHistoryRecordToDialogList instance = new AddHistoryRecordToDialogList();

    @Override
    public final void installHooks() {
        // Hooks every method with the decoded name on the decoded class. Only calls with exactly
        // one argument of ParamTypes.targetType are checked, so other overloads pass through
        // unchanged.
        addUnhooks(HookUtils.hookAllMethodsByName(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new SafeHook() {
            @Override
            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                Object[] args = param.args;
                if (args.length == 1 && ParamTypes.targetType.isInstance(args[0])){
                    // 2058194693 is the id of the injected history entry
                    if (ViewUpdater.wrap(param.args[0]).getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) == 2058194693L){
                        // Replaces the argument in place, so the original method runs with the
                        // HistoryActivity view instead of the matching entry.
                        param.args[0] = new HistoryActivity().getView();
                    }
                }
            }
        }));
        // Bind hook for the (int, ObjectAccess.holderClass) overload. A null holder or any other
        // id lets the original method run.
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, ObjectAccess.holderClass, new SafeHook() {
            @Override
            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                if (param.args[1] != null) {
                    long id = ObjectAccess.getLong(param.args[1]);
                    if (id == 2058194693L) {
                        // Fills the cell from the holder. Two arguments are passed as null. The
                        // Integer slot is null when ObjectAccess.getObject returns null and
                        // otherwise comes from ValueConverter.getInt. The CharSequence is built
                        // from the boxed position in args[0] and the holder.
                        XposedReflect.callMethod(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), id, ObjectAccess.getString(param.args[1]), null, null, ObjectAccess.getObject(param.args[1]) != null ? ValueConverter.getInt(param.args[1]) : null, ValueConverter.asCharSequence((Integer) param.args[0], param.args[1]));
                        // 99999 marks the cell so that the draw hook below paints it
                        XposedReflect.setIntField(99999, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Setting a null result skips the original bind, so the app's own filling
                        // does not overwrite the values set above.
                        param.setResult(null);
                    }
                }
            }
        }));
        // Same takeover for the overload whose second argument is a ValueReader holder. Here the
        // object is unwrapped first, and the decoded bind method receives 0 instead of the id.
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, ValueReader.holderClass, new SafeHook() {
            @Override
            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {

                if (param.args[1] != null) {
                    Object user = ValueReader.getObject(param.args[1]);
                    long id = ObjectAccess.getLong(user);
                    if (id == 2058194693L) {
                        XposedReflect.callMethod(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, ObjectAccess.getString(user), null, null, ObjectAccess.getObject(user) != null ? ValueConverter.getInt(user) : null, ValueConverter.asCharSequence((Integer) param.args[0], user));
                        XposedReflect.setIntField(99999, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        param.setResult(null);
                    }
                }
            }
        }));
        // Draw hook. For any cell whose decoded int field is not 99999 it does nothing, so the app
        // draws normally.
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), Canvas.class, new SafeHook() {
            @Override
            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {

                if (XposedReflect.getIntField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})) == 99999) {
                    // The result is set before the rect check, so a tagged cell skips the original
                    // draw even when the early return below fires.
                    param.setResult(null);
                    Rect rect = (Rect) XposedReflect.callMethod(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (rect == null) {
                        return;
                    }
                    int width = rect.width();
                    // The value from getBaseColor is used only as an alpha: it is applied to the
                    // text paint, to both gradient colors and to the icon.
                    int alpha = GradientPaintAccessor.getBaseColor(param.thisObject);
                    Paint textPaint = GradientPaintAccessor.getTextPaint(param.thisObject);
                    int color = ResourceTypes.baseColor;
                    int colorValue = GradientPaintAccessor.setBaseColor(color, param.thisObject);
                    textPaint.setColor(ColorUtils.setAlphaComponent(colorValue, alpha));
                    Paint textPaint2 = ResourceTypes.getPaint(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int startColor1 = GradientPaintAccessor.setBaseColor(ResourceTypes.gradientColor, param.thisObject);
                    int startColor = ColorUtils.setAlphaComponent(startColor1, alpha);
                    int gradientColor = GradientPaintAccessor.setBaseColor(ResourceTypes.gradientColor, param.thisObject);
                    int centerColor0 = ColorUtils.setAlphaComponent(gradientColor, alpha);
                    LinearGradient linearGradient = GradientPaintAccessor.getGradient(param.thisObject);
                    int startColor2 = GradientPaintAccessor.getStartColor(param.thisObject);
                    int endColor = GradientPaintAccessor.getEndColor(param.thisObject);
                    int centerColor = GradientPaintAccessor.getCenterColor(param.thisObject);
                    // Rebuild the cached gradient when its height or colors changed
                    if (linearGradient == null || startColor2 != rect.height() || endColor != startColor || centerColor != centerColor0) {
                        // setStartColor holds the rect height and setEndColor/setCenterColor hold
                        // the two colors. They act as the cache key compared in the check above.
                        GradientPaintAccessor.setStartColor(rect.height(), param.thisObject);
                        GradientPaintAccessor.setEndColor(startColor, param.thisObject);
                        GradientPaintAccessor.setCenterColor(centerColor0, param.thisObject);
                        // Vertical gradient running from y=0 to the cell height, from startColor
                        // to centerColor0. CLAMP keeps the end colors beyond that range.
                        linearGradient = new LinearGradient(0, 0, 0, rect.height(), startColor, centerColor0, Shader.TileMode.CLAMP);
                        GradientPaintAccessor.setGradient(param.thisObject, linearGradient);
                    }
                    textPaint2.setShader(linearGradient);
                    Canvas canvas = (Canvas) param.args[0];
                    canvas.save();
                    // Moves the origin to the rect's top-left, so every shape below uses
                    // cell-local coordinates. The restore at the end undoes this.
                    canvas.translate(rect.left, rect.top);


                    // The background shape is drawn only when the decoded boolean field is true.
                    // The icon is drawn in either case.
                    if (XposedReflect.getBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        int circleRadius = XposedReflect.getIntField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A positive radius gives a width-by-width rounded square. Otherwise a
                        // full circle is drawn: width 84 gives center (42, 42) and radius 42.
                        if (circleRadius > 0) {
                            RectF rect2 = SystemCalls.getTempRect();
                            rect2.set(0, 0, width, width);
                            canvas.drawRoundRect(SystemCalls.getTempRect(), circleRadius, circleRadius, textPaint2);
                        } else {
                            canvas.drawCircle((float) width / 2, width / 2.0f, width / 2.0f, textPaint2);
                        }
                    }
                    Drawable drawable = ModuleResources.getDefaultDrawable();
                    float textSize = GradientPaintAccessor.getTextSize(param.thisObject);
                    // A text size of exactly 1 is replaced by a 1.25 scale, and any other value is
                    // used as the scale itself.
                    float scaleFactor = textSize == 1 ? 1.25f : textSize;
                    int iconWidth = (int) (drawable.getIntrinsicWidth() * scaleFactor);
                    int iconHeight = (int) (drawable.getIntrinsicHeight() * scaleFactor);
                    // Centers the icon in the width-by-width square. With width 84 and a 24px icon
                    // at 1.25: icon 30, offset (84-30)/2 = 27, bounds 27..57. Odd remainders round
                    // down.
                    int iconX = (width - iconWidth) / 2;
                    int iconY = (width - iconHeight) / 2;
                    drawable.setBounds(iconX, iconY, iconWidth + iconX, iconHeight + iconY);
                    // Alpha is applied only when below 255, then reset to 255 after drawing.
                    if (alpha != 255) {
                        drawable.setAlpha(alpha);
                        drawable.draw(canvas);
                        drawable.setAlpha(255);
                    } else {
                        drawable.draw(canvas);
                    }
                    canvas.restore();
                }
            }
        }));
    }
}
