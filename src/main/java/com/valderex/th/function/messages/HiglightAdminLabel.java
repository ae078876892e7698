/*
 * Recolors the sender name of a message cell just before it is drawn. The before-hook chooses a
 * color from a cascade: an admin color, then a custom-admin or member color for outgoing messages,
 * then a per-peer color index for incoming ones, with a default color as the last resort. It then
 * builds a copy of the cell's name layout painted in that color and stores it in the cell, so the
 * original draw call uses it.
 */
package com.valderex.th.function.messages;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import a0.StringDecoder;

import app.reflect.ClassHolder;
import app.reflect.ValueReader;

import com.valderex.th.ui.cells.CellLayoutAccessor;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.ui.ResourceTypes;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import feature.HookFeature;

import xrg.base.BaseHookInit;

import app.bridge.MessageObjectAccessor;
import app.bridge.ReflectCalls;
import app.bridge.SlotPreferences;
import app.bridge.ValueCasts;

public class HiglightAdminLabel extends HookFeature {

    public static final HiglightAdminLabel instance = new HiglightAdminLabel();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), Canvas.class, float.class, new SafeHook() {

            @Override
            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                // The second layout is only checked for null; it decides whether any recoloring
                // happens at all.
                StaticLayout namelayout = CellLayoutAccessor.getSecondLayout(param.thisObject);
                int color = 0;
                Object tmp = CellLayoutAccessor.getUser(param.thisObject);
                // Cells whose user object has its flag set are left alone, and so are unchecked
                // cells.
                if (tmp == null || !ValueCasts.asFlag(tmp)) {
                    if (!CellLayoutAccessor.isChecked(param.thisObject))
                        return;
                    if (namelayout != null) {
                        Object object = XposedReflect.getObjectField(param.thisObject,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The admin check comes first and overrides every later rule.
                        if (MessageObjectAccessor.readBooleanProperty(object)) {
                            color = CellLayoutAccessor.getIntWithDefault(ResourceTypes.COLOR_ADMIN, param.thisObject);
                        } else {
                            Object isadmin = CellLayoutAccessor.getChat(param.thisObject);
                            // An outgoing message in a chat whose boolean call returns true gets
                            // the custom-admin color when the cell's text object matches the type
                            // checker, and the member color otherwise.
                            if (MessageObjectAccessor.readIsOut(object) && ReflectCalls.invokeBooleanSingle(isadmin)){
                                Object object0 = CellLayoutAccessor.getTextObject(param.thisObject);
                                if (object0 != null && ResourceTypes.TypeChecker.isMatch(object0)) {
                                    color = CellLayoutAccessor.getIntWithDefault(ResourceTypes.COLOR_CUSTOM_ADMIN, param.thisObject);
                                } else {
                                    color = CellLayoutAccessor.getIntWithDefault(ResourceTypes.COLOR_MEMBER, param.thisObject);
                                }
                            }else {
                                // Any other outgoing message gets the member color.
                                if (MessageObjectAccessor.readIsOut(object)) {
                                    color = CellLayoutAccessor.getIntWithDefault(ResourceTypes.COLOR_MEMBER, param.thisObject);
                                } else {
                                    // An incoming message is colored by index only when one of
                                    // five sources provides an index; otherwise it falls to the
                                    // default color below.
                                    if (MessageObjectAccessor.readIntViaLookup(object) >= 0 ||
                                            (MessageObjectAccessor.readBooleanOption(object) && tmp != null) ||
                                            (MessageObjectAccessor.readBooleanState(object) && isadmin != null) ||
                                            (MessageObjectAccessor.readBooleanOption2(object) && ClassHolder.holderClass.isInstance(MessageObjectAccessor.readObjectViaLookup(object))) ||
                                            (MessageObjectAccessor.readBooleanOption2(object) && MessageObjectAccessor.readObjectViaLookup(object) != null && ValueReader.getObject(MessageObjectAccessor.readObjectViaLookup(object)) != null)
                                    ) {
                                        int currentColor = 0;
                                        // The sources are tried in a fixed order: the looked-up
                                        // int, the holder's int, the call on the held object, the
                                        // user value, and last the chat's call. The last one is
                                        // reached only through the readBooleanState condition,
                                        // which needs a non-null chat.
                                        if (MessageObjectAccessor.readIntViaLookup(object) >= 0) {
                                            currentColor = MessageObjectAccessor.readIntViaLookup(object);
                                        } else if (MessageObjectAccessor.readBooleanOption2(object) && ClassHolder.holderClass.isInstance(MessageObjectAccessor.readObjectViaLookup(object))) {
                                            currentColor = ValueReader.getInt(MessageObjectAccessor.readObjectViaLookup(object));
                                        } else if (MessageObjectAccessor.readBooleanOption2(object) && MessageObjectAccessor.readObjectViaLookup(object) != null && ValueReader.getObject(MessageObjectAccessor.readObjectViaLookup(object)) != null) {
                                            currentColor = ReflectCalls.invokeInt(ValueReader.getObject(MessageObjectAccessor.readObjectViaLookup(object)));
                                        } else if (MessageObjectAccessor.readBooleanOption(object) && tmp != null) {
                                            currentColor = ValueCasts.toInt(tmp);
                                        } else {
                                            currentColor = ReflectCalls.invokeInt(isadmin);
                                        }

                                        // Indices 0 to 6 pick a built-in palette entry; for
                                        // example, 3 uses COLOR_PALETTE[3]. Higher indices are
                                        // resolved through the account's peer colors, which also
                                        // receive the cell's name field.
                                        if (currentColor < 7) {
                                            color = CellLayoutAccessor.getIntWithDefault(ResourceTypes.COLOR_PALETTE[currentColor], param.thisObject);
                                        } else {
                                            // Without peer colors for the account, or without a
                                            // match for the index, the default color is used.
                                            Object object_ = SlotPreferences.getPeerColors(CellLayoutAccessor.getAccount(param.thisObject));
                                            Object groupColor = null;
                                            if (object_ != null)
                                                groupColor = SlotPreferences.PeerColors.getColorFromIndex(currentColor, object_);
                                            if (groupColor != null){
                                                Object names = XposedReflect.getObjectField(param.thisObject,
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                color = SlotPreferences.PeerColor.getColor(groupColor, names);
                                            } else {
                                                color = CellLayoutAccessor.getIntWithDefault(ResourceTypes.COLOR_DEFAULT, param.thisObject);
                                            }
                                        }
                                    } else {
                                        color = CellLayoutAccessor.getIntWithDefault(ResourceTypes.COLOR_DEFAULT, param.thisObject);
                                    }
                                }

                            }

                        }

                        // The new layout keeps the text, width, alignment and spacing of the
                        // existing name layout, disables extra padding, and changes only the paint
                        // color.
                        Layout mName = CellLayoutAccessor.getLayout(param.thisObject);
                        if (mName != null) {
                            // The shared paint is copied, so setColor does not change the color of
                            // other cells that draw with it.
                            TextPaint paintname = new TextPaint(ResourceTypes.getPaint(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            paintname.setColor(color);
                            StaticLayout newLayout = new StaticLayout(mName.getText(), paintname, mName.getWidth(), mName.getAlignment(), mName.getSpacingMultiplier(), mName.getSpacingAdd(), false);
                            // Because this runs before the original method, the draw that follows
                            // uses the recolored layout.
                            XposedReflect.setObjectField(param.thisObject, newLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                }

            }
        }));
    }
}
