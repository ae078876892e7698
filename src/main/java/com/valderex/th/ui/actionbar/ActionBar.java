/*
 * Wraps a host UI class that is reached only through reflection: each static helper takes a host
 * object or a FrameLayout and invokes one member on it, with the member name produced at run time
 * by StringDecoder.decode. Results are cast straight to the expected Android or boxed type, so a
 * call that returns some other type fails with ClassCastException at the helper.
 * ActionBarMenuOnItemClick builds its own host instance and hooks two host methods with Xposed
 * when its LifecycleOwner reaches ON_CREATE. It removes those hooks at ON_DESTROY, and in between
 * it routes calls on its own instance to onItemClick.
 */
package com.valderex.th.ui.actionbar;

import decode.StringDecoder;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import group.HookGroup;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import app.reflect2.MethodInvoker;

import xrg.base.BaseHookInit;

public final class ActionBar {

    /**
     * Class name used only by getActionBarHeight, which calls a static method on it rather than a
     * method on an instance.
     */
    public static final String targetClassName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Reads a field from the host object and clears that view's color filter; a null field is
     * skipped, but a field holding a non-ImageView would throw ClassCastException at the cast.
     */
    public static void clearImageFilter(Object obj) {
        ImageView imageView = (ImageView) XposedReflect.getObjectField(obj,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (imageView != null) {
            imageView.setColorFilter(null);
        }
    }

    public static LinearLayout getLayout(Object obj) {
        return (LinearLayout) MethodInvoker.callMethod(obj,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static Object getMenuView(Object obj) {
        return MethodInvoker.callMethod(obj,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static Object getActionModeView(Object obj) {
        return MethodInvoker.callMethod(obj,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The boxed Integer from the static call is unboxed with intValue(), so a null result throws
     * NullPointerException here instead of reading as 0.
     */
    public static int getActionBarHeight() {
        return ((Integer) XposedReflect.callStaticMethod(targetClassName,
                StringDecoder.decode(new byte[]{}, new byte[]{}))).intValue();
    }

    public static void refresh(Object obj) {
        MethodInvoker.callMethod(obj, StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Same unboxing rule as getActionBarHeight: a null Boolean from the call throws
     * NullPointerException rather than reading as false.
     */
    public static boolean isActionBarShown(Object obj) {
        return ((Boolean) MethodInvoker.callMethod(obj,
                StringDecoder.decode(new byte[]{},
                new byte[]{}))).booleanValue();
    }

    public static boolean isOverflowShown(Object obj) {
        return ((Boolean) MethodInvoker.callMethod(obj,
                StringDecoder.decode(new byte[]{},
                new byte[]{}))).booleanValue();
    }

    /**
     * The argument order differs from most setters here: the FrameLayout is the receiver and obj
     * is the single argument passed on.
     */
    public static void setLayoutField(FrameLayout frameLayout, Object obj) {
        MethodInvoker.callMethod(frameLayout,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                obj);
    }

    public static void enableActionBarFlag(Object obj) {
        MethodInvoker.callMethod(obj, StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
    }

    public static void enableActionBarOverlay(Object obj) {
        MethodInvoker.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public static void setBackground(Object obj, Drawable drawable) {
        MethodInvoker.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), drawable);
    }

    /**
     * The int comes first in this signature but is passed as the only argument of the call on obj.
     */
    public static void setBackButtonImage(int i, Object obj) {
        MethodInvoker.callMethod(obj, StringDecoder.decode(new byte[]{},
                new byte[]{}), i);
    }

    public static void setLayoutPadding(int i, FrameLayout frameLayout) {
        MethodInvoker.callMethod(frameLayout,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), i);
    }

    public static void disableLayoutFlag(FrameLayout frameLayout) {
        MethodInvoker.callMethod(frameLayout,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
    }

    /**
     * Passes two arguments, the int and a fixed false, so the invoked member must accept that
     * pair; setLayoutOffset below does the same with another member name.
     */
    public static void setLayoutMargin(int i, FrameLayout frameLayout) {
        MethodInvoker.callMethod(frameLayout,
                StringDecoder.decode(new byte[]{}, new byte[]{}), i, false);
    }

    public static void setLayoutOffset(int i, FrameLayout frameLayout) {
        MethodInvoker.callMethod(frameLayout,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), i, false);
    }

    public static void setLayoutTitle(FrameLayout frameLayout, String str) {
        MethodInvoker.callMethod(frameLayout,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), str);
    }

    public static void setLayoutWidth(int i, FrameLayout frameLayout) {
        MethodInvoker.callMethod(frameLayout,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), i);
    }

    public static void setLayoutSubtitle(FrameLayout frameLayout, String str) {
        MethodInvoker.callMethod(frameLayout, StringDecoder.decode(new byte[]{}, new byte[]{}),
                str);
    }

    public static void setLayoutHeight(int i, FrameLayout frameLayout) {
        MethodInvoker.callMethod(frameLayout,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), i);
    }

    /**
     * Subclasses override onItemClick; the class stays concrete with an empty default, so an
     * instance that is not subclassed swallows the intercepted calls.
     */
    public static class ActionBarMenuOnItemClick implements LifecycleEventObserver {
        public static final String hookTargetName = StringDecoder.decode(new byte[]{}, new byte[]{});

        public final HookGroup hooks;
        public final Lifecycle lifecycle;
        public Object target;

        /**
         * Order matters: target and hooks are assigned before addObserver because a
         * LifecycleRegistry already at CREATED or later delivers ON_CREATE synchronously, and
         * onStateChanged reads both fields. Only InstantiationError triggers the one-null-argument
         * fallback; any other throwable propagates. The owner's lifecycle must be a
         * LifecycleRegistry or the cast throws ClassCastException.
         */
        public ActionBarMenuOnItemClick(LifecycleOwner owner) {
            super();
            try {
                this.target = XposedReflect.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (InstantiationError unused) {
                // Fall back to a constructor taking a single null argument
                this.target = XposedReflect.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[] {
                    null
                });
            }
            this.lifecycle = owner.getLifecycle();
            this.hooks = new HookGroup(0);
            ((LifecycleRegistry) this.lifecycle).addObserver(this);
        }

        /**
         * Static accessor the anonymous hooks use to compare the hooked receiver with this
         * wrapper's own instance.
         */
        public static Object getTarget(ActionBarMenuOnItemClick actionBarMenuOnItemClick) {
            return actionBarMenuOnItemClick.target;
        }

        @Override
        public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // Hooks apply to a whole class, so every instance of it passes through them; the
            // identity checks below limit the effect to this wrapper's target while other
            // receivers run unchanged.
            if (event == Lifecycle.Event.ON_CREATE) {
                // Hooks a one-int method on target's runtime class. For target, the int goes to
                // onItemClick and setResult(null) is set in runBefore, so the call returns null
                // without the original body running.
                this.hooks.add(XposedHelpers.findAndHookMethod(this.target.getClass(),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}), new Object[] {
                    Integer.TYPE, new SafeHook() {

                        @Override
                        public final void runBefore(XC_MethodHook.MethodHookParam methodHookParam) throws Throwable {
                            if (methodHookParam.thisObject == getTarget(ActionBarMenuOnItemClick.this)) {
                                ActionBarMenuOnItemClick.this.onItemClick((Integer) methodHookParam.args[0]);
                                methodHookParam.setResult(null);
                            }
                        }
                    }
                }));
                // This hook resolves hookTargetName through the host class loader instead of using
                // target's class and hooks a no-argument method there; for target the result is
                // forced to true, for any other receiver nothing changes.
                this.hooks.add(XposedHelpers.findAndHookMethod(hookTargetName, BaseHookInit.requireClassLoader(),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}), new Object[] {
                    new SafeHook() {

                        @Override
                        public final void runBefore(XC_MethodHook.MethodHookParam methodHookParam) throws Throwable {
                            if (methodHookParam.thisObject == getTarget(ActionBarMenuOnItemClick.this)) {
                                methodHookParam.setResult(true);
                            }
                        }
                    }
                }));
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // The observer is removed first so the wrapper receives no further lifecycle
                // events while its hooks are taken down.
                this.lifecycle.removeObserver(this);
                this.hooks.unhookAll();
            }
        }

        public void onItemClick(int i) {
        }
    }
}
