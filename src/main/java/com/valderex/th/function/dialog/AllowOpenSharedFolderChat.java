/*
 * After a decoded method that takes a FrameLayout runs, it hands a layout field's decoded method
 * the target of an AbstractViewHook. For a list position, that hook looks up a stored item and
 * opens a screen for the item's id. The items list and offset are read on every call, so the
 * lookup follows the list's current contents.
 */
package com.valderex.th.function.dialog;

import android.os.Bundle;
import android.widget.FrameLayout;

import codec.StringDecoder;

import com.valderex.th.ui.components.AbstractViewHook;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import java.util.ArrayList;

import screen.ParamTypes;
import screen.ViewUpdater;

import util.ItemReader;

import xrg.base.BaseHookInit;

public class AllowOpenSharedFolderChat extends HookFeature {
    public static final AllowOpenSharedFolderChat instance = new AllowOpenSharedFolderChat();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), FrameLayout.class, new SafeHook() {
            @Override
            public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                Object bulletinLayout = XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                XposedReflect.callMethod(bulletinLayout, StringDecoder.decode(new byte[]{}, new byte[]{}), new AbstractViewHook() {
                    @Override
                    public final boolean computeHookResult(int position) {
                        ArrayList<Object> items = (ArrayList<Object>) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int offset = XposedReflect.getIntField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Converts a position to a list index by dropping one leading row and the
                        // offset. For example, position 5 with offset 2 gives index 2.
                        int index = position - 1 - offset;
                        // Out-of-range positions return false and open nothing. This includes the
                        // leading row and positions past the end.
                        if (index >= 0 && index < items.size()) {
                            long peerId = ItemReader.asLong(items.get(index));
                            Bundle bundle = new Bundle(1);
                            // Non-negative ids and negated negative ids go under different keys
                            if (peerId >= 0) {
                                bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), peerId);
                            } else {
                                // Stores the negated value, so both keys always hold a
                                // non-negative id. For example, -500 is stored as 500.
                                bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -peerId);
                            }
                            Object activity = XposedReflect.callMethod(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Wraps the one-entry Bundle in a new ParamTypes.targetType instance
                            // and applies it to the activity returned by the decoded method.
                            // Returning true reports the position as handled.
                            ViewUpdater.applyBundle(activity, XposedReflect.newInstance(ParamTypes.targetType, bundle));
                            return true;
                        }
                        return false;
                    }
                }.getTarget());
            }
        }));
    }
}
