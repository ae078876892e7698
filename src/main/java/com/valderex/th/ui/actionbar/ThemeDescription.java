/*
 * Supplies bit flags, reflective construction of the class named by targetClassName, and
 * ThemeDescriptionDelegate, which creates its own host instance and reacts to two of that
 * instance's methods. The delegate installs its hooks at the owner's ON_CREATE and applies them
 * only when the hooked receiver is its own target. It removes them at ON_DESTROY.
 */
package com.valderex.th.ui.actionbar;

import decode.StringDecoder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import group.HookGroup;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.hook.SafeHook;
import app.hook.XposedReflect;

public final class ThemeDescription {

    public static final String targetClassName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each flag is a distinct power of two (16 is bit 4, 32 is bit 5, up to 262144 at bit 18), so
     * flags combine with | and test with &: flagBackground | flagText is 48, 48 & flagText is
     * nonzero, and 48 & flagFill is 0.
     */
    public static int flagDefault = 1;
    public static int flagBackground = 16;
    public static int flagText = 32;
    public static int flagLink = 64;
    public static int flagFill = 128;
    public static int flagStroke = 256;
    public static int flagDrawable = 4096;
    public static int flagImage = 32768;
    public static int flagShadow = 262144;

    /**
     * Despite the name, this constructs a new instance of targetClassName with objArr as
     * constructor arguments and returns it.
     */
    public static Object callTargetMethod(Object... objArr) {
        return XposedReflect.newInstanceByName(targetClassName, objArr);
    }

    /**
     * Subclasses supply onThemeChanged; there is no fallback constructor, so any error from
     * creating target propagates out of the delegate's constructor.
     */
    public abstract static class ThemeDescriptionDelegate implements LifecycleEventObserver {

        public final Lifecycle lifecycle;
        public final HookGroup hooks;
        public Object target;

        public ThemeDescriptionDelegate(LifecycleOwner owner) {

            this.lifecycle = owner.getLifecycle();
            this.hooks = new HookGroup(0);
            this.target = XposedReflect.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An owner that is already created gets ON_CREATE here, so hooks and target are set first.
            ((LifecycleRegistry) this.lifecycle).addObserver(this);
        }

        public static Object getTarget(ThemeDescriptionDelegate target) {
            return target.target;
        }

        @Override
        public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // Hooks a no-argument method on target's runtime class; for target only,
            // onThemeChanged runs in runAfter and the call's result is then forced to null.
            if (event == Lifecycle.Event.ON_CREATE) {
                this.hooks.add(XposedHelpers.findAndHookMethod(this.target.getClass(),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}), new Object[] {
                    new SafeHook() {

                        @Override
                        public final void runAfter(XC_MethodHook.MethodHookParam p) throws Throwable {
                            if (p.thisObject == ThemeDescriptionDelegate.getTarget(ThemeDescriptionDelegate.this)) {
                                ThemeDescriptionDelegate.this.onThemeChanged();
                                p.setResult(null);
                            }
                        }
                    }
                }));
                // Hooks a one-float method the same way; for target its result becomes null and
                // the subclass gets no callback.
                this.hooks.add(XposedHelpers.findAndHookMethod(this.target.getClass(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[] {
                    Float.TYPE, new SafeHook() {

                        @Override
                        public final void runAfter(XC_MethodHook.MethodHookParam p) throws Throwable {
                            if (p.thisObject == ThemeDescriptionDelegate.getTarget(ThemeDescriptionDelegate.this)) {
                                // The float argument is read but not used
                                ((Float) p.args[0]).floatValue();
                                p.setResult(null);
                            }
                        }
                    }
                }));
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // Teardown reverses creation: the observer is dropped first, then every hook added
                // at ON_CREATE is released through the group.
                this.lifecycle.removeObserver(this);
                this.hooks.unhookAll();
            }
        }

        public abstract void onThemeChanged();
    }
}
