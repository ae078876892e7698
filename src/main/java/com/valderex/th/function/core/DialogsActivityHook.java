/*
 * Replaces a hooked method taking two booleans, via ResultHook.computeResult, to decide the
 * visibility of a root container and of further views on a dialogs screen. It returns early if a
 * decoded field is null or a certain view is visible, caches an action-bar-container child of root
 * as dialogView, and scans the adapter's dialog list for a match. It then hides or shows root and,
 * when HookSettings.forceShowDownloadsButton is on, detaches or reattaches dialogView. Last, it
 * reads a preference flag and, depending on a field and HookSettings.forceShowProxyButton, either
 * shows a view and calls an action-bar method or hides that view.
 */
package com.valderex.th.function.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valderex.th.ui.actionbar.ActionBar;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import views.ViewTypes;

import app.hook.XposedReflect;
import app.hook.ResultHook;

import java.util.ArrayList;

import feature.HookFeature;

import xrg.base.BaseHookInit;

import app.bridge.FieldAccessor;
import app.bridge.ResourceHelper;
import app.bridge.ObjectAccess;

import codec.StringDecoder;

import app.hook2.HookSettings;

/**
 * Used through the static instance; dialogView is the only state it carries from one hooked call
 * to the next.
 */
public class DialogsActivityHook extends HookFeature {
    public static final DialogsActivityHook instance = new DialogsActivityHook();

    /**
     * Child of root that is an instance of ViewTypes.actionBarContainerClass; found lazily, then
     * kept so it can be added back after being removed from root.
     */
    public View dialogView;

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                boolean.class,
                boolean.class,
                new ResultHook() {
                    @Override
                    public final Object computeResult(XC_MethodHook.MethodHookParam param) throws Throwable {
                        // A null decoded field makes the method return null without changing any
                        // view.
                        if (XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                            return null;
                        }
                        View view = (View) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // This view is read again in the later check, where being visible also
                        // blocks showing the other view.
                        if (view != null && view.getVisibility() == View.VISIBLE) {
                            return null;
                        }
                        ViewGroup root = (ViewGroup) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Searched only while nothing is cached; the loop stops at the first
                        // matching child.
                        if (dialogView == null) {
                            int n = root.getChildCount();
                            for (int i = 0; i < n; i++) {
                                View child = root.getChildAt(i);
                                if (ViewTypes.actionBarContainerClass.isInstance(child)) {
                                    dialogView = child;
                                    break;
                                }
                            }
                        }
                        Object dialogsAdapter = XposedReflect.callMethod(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ArrayList<Object> dialogs = (ArrayList<Object>) XposedReflect.getObjectField(dialogsAdapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        boolean hasUnread = false;
                        // The loop stops at the first dialog for which FieldAccessor.checkField
                        // accepts the dialog's string field against a value from a decoded method
                        // on the hooked object.
                        for (int i = 0; i < dialogs.size(); i++) {
                            if (FieldAccessor.checkField(XposedReflect.callMethod(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})), ObjectAccess.readStringField(dialogs.get(i)))) {
                                hasUnread = true;
                                break;
                            }
                        }
                        // Root is hidden when the decoded boolean field is true, or when none of
                        // these hold: the adapter's decoded method returns true, a dialog matched,
                        // root is VISIBLE with alpha exactly 1 and the second argument is false,
                        // or forceShowDownloadsButton is on. Example: field false, adapter false,
                        // no match, root GONE and setting off gives hide; with the setting on,
                        // only the field can hide root.
                        if (XposedReflect.getBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})) || !((boolean) XposedReflect.callMethod(dialogsAdapter, StringDecoder.decode(new byte[]{}, new byte[]{})) || hasUnread || (root.getVisibility() == View.VISIBLE && root.getAlpha() == 1f && !(boolean) param.args[1]) || HookSettings.forceShowDownloadsButton)) {
                            root.setVisibility(View.GONE);
                            // The flag written here follows root's visibility, false when hidden
                            // and true when shown.
                            XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        } else {
                            XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                            root.setVisibility(View.VISIBLE);
                            if (HookSettings.forceShowDownloadsButton) {
                                // With no matching dialog, the container child is looked up again,
                                // so the cache is refreshed, then removed from root, and a decoded
                                // method on root gets a resource id resolved by a decoded name.
                                if (!hasUnread) {
                                    int n = root.getChildCount();
                                    for (int i = 0; i < n; i++) {
                                        View child = root.getChildAt(i);
                                        if (ViewTypes.actionBarContainerClass.isInstance(child)) {
                                            dialogView = child;
                                            break;
                                        }
                                    }
                                    root.removeView(dialogView);
                                    XposedReflect.callMethod(root, StringDecoder.decode(new byte[]{}, new byte[]{}), ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                } else {
                                    // With a matching dialog, the cached child is re-added only
                                    // when it has no parent, after the same decoded method on root
                                    // is called with null.
                                    if (dialogView.getParent() == null) {
                                        XposedReflect.callMethod(root, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{null});
                                        root.addView(dialogView);
                                    }
                                }
                            }
                        }
                        // The flag comes from a private preferences file and defaults to false
                        // when the key is absent.
                        boolean isHidden = BaseHookInit.requireApplication().getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        // This branch runs only when a decoded boolean field is false and
                        // forceShowProxyButton is on; the view is made visible only when the
                        // action bar overflow is not shown and the view read at the top is missing
                        // or not visible.
                        if (!XposedReflect.getBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})) && HookSettings.forceShowProxyButton) {
                            if (!ActionBar.isOverflowShown(XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}))) && (view == null || view.getVisibility() != View.VISIBLE)) {
                                ((View) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}))).setVisibility(View.VISIBLE);
                            }
                            XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                            Object actionBarView = XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            int menuGravity = XposedReflect.getIntField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The second argument is true only when the integer field equals 3 or
                            // 5; the third is the hooked call's first argument.
                            XposedReflect.callMethod(actionBarView, StringDecoder.decode(new byte[]{}, new byte[]{}), isHidden, menuGravity == 3 || menuGravity == 5, (boolean) param.args[0]);
                        } else {
                            // In every other case the flag is cleared and the view is set to GONE.
                            XposedReflect.setBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                            ((View) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}))).setVisibility(View.GONE);
                        }

                        // Every path ends by returning null to the hooked call's caller.
                        return null;
                    }
                }
        ));
    }


}
