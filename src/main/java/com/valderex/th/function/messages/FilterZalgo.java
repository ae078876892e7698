/*
 * Removes combining-mark clutter from displayed names and captions through StringDecoder's strip
 * helpers. The first hook rewrites a name getter's result, the second cleans a caption field after
 * six-argument calls, and the third relabels a view when no caption is set. When a name is empty,
 * each path substitutes an id-based or resource string instead.
 */
package com.valderex.th.function.messages;

import a0.StringDecoder;

import android.text.TextUtils;
import app.reflect.ObjectAccess;
import app.reflect.ReflectAccess;

import com.valderex.th.ui.cells.CellLayoutAccessor;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.ui.ViewWrapper;

import app.hook.HookUtils;
import app.hook.SafeHook;
import app.hook.XposedReflect;

import feature.HookFeature;

import app.hook2.LinkUtils;

import xrg.base.BaseHookInit;

import app.bridge.ResourceHelper;
import app.bridge.ValueCasts;

public class FilterZalgo extends HookFeature {

    public static final FilterZalgo instance = new FilterZalgo();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{new SafeHook() {

            @Override
            public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                // The result is trimmed first, so a name made only of whitespace counts as empty.
                String res = LinkUtils.trimWhitespace((String) param.getResult());
                Object tmp = CellLayoutAccessor.getUser(param.thisObject);
                // A user whose flag is set keeps the original, untrimmed result.
                if (tmp != null && ValueCasts.asFlag(tmp)) return;
                Object obj = CellLayoutAccessor.getChat(param.thisObject);
                // Fallback order for an empty name: a user gives a prefix plus its long id,
                // otherwise a chat gives a prefix plus its id negated (id 42 becomes "-42"),
                // otherwise a resource string; a non-empty name is stripped instead.
                param.setResult(TextUtils.isEmpty(res) ? (tmp != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + ReflectAccess.getLong(tmp) : (obj != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + -ObjectAccess.getLong(obj) : ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})))) : StringDecoder.stripZalgoText(res));
            }
        }}));

        addUnhooks(HookUtils.hookAllMethodsByName(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new SafeHook() {

            @Override
            public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                // Only overloads with six arguments are handled; the field is read after the
                // original has run.
                if (param.args.length == 6) {
                    CharSequence caption = (CharSequence) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (caption != null) {
                        // The caption is normalized before it is stripped, and the result is
                        // written back to the same object.
                        CharSequence newCaption = StringDecoder.stripZalgo(StringDecoder.normalize(caption));
                        XposedReflect.setObjectField(param.thisObject, newCaption, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }));

        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{int.class, new SafeHook() {

            @Override
            public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                {
                    CharSequence caption = (CharSequence) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The view label is rewritten only when the object has no caption.
                    if (caption == null) {
                        ViewWrapper message = new ViewWrapper(XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        CharSequence name = StringDecoder.normalize(message.getText());
                        Object tmp = XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (tmp != null) {
                            // Unlike the first hook, the fallback is picked by the object's
                            // runtime type, not by which accessor returned non-null.
                            CharSequence res = TextUtils.isEmpty(name) ? (ReflectAccess.type.isInstance(tmp) ? StringDecoder.decode(new byte[]{}, new byte[]{}) + ReflectAccess.getLong(tmp) : (ObjectAccess.type.isInstance(tmp) ? StringDecoder.decode(new byte[]{}, new byte[]{}) + -ObjectAccess.getLong(tmp) : ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})))) : StringDecoder.stripZalgo(name);
                            message.setLabel(res);
                        }
                    }
                }
            }
        }}));
    }
}
