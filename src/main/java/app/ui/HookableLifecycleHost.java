/*
 * Lets a subclass stand in for a host fragment. getView builds the host fragment by name from the
 * arguments bundle. It then hooks eight of its methods, each looked up on the fragment's class or
 * the nearest superclass that declares it. Because a hook covers every instance of that class,
 * each callback acts only when thisObject is this screen's fragment. The HostHook callbacks run
 * before the host method and replace its result (view, theme list, touch). The SafeHook callbacks
 * run after it and forward transition progress, isEnabled, resume, pause and destroy into the
 * LifecycleRegistry. Destroy also removes all eight hooks. The accessors at the bottom read the
 * fragment, so getView must run before them.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;

import decode.StringDecoder;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import java.util.ArrayList;

/**
 * A module screen shown as one of the host's fragments: the host fragment is made on the first
 * getView(), and its own calls (create view, resume, pause, destroy, swipe, touch, theme) are
 * hooked for that one instance and handed to this screen, which is the LifecycleOwner of them.
 */
public abstract class HookableLifecycleHost implements LifecycleOwner {
    /** The host's base fragment class. */
    public static final Class<?> baseClass = XposedReflect.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /** The host fragment that a module screen stands in. */
    public static final String hostClassName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Owned by this object; its events come only from the host callbacks below, starting with
     * ON_CREATE in getView.
     */
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    /**
     * Filled by getView and emptied by onHostDestroy; it holds the handles needed to take this
     * instance's hooks back off the host class.
     */
    public final ArrayList<XC_MethodHook.Unhook> hooks = new ArrayList<>();
    /**
     * Passed unchanged to the host fragment's constructor in getView.
     */
    public final Bundle arguments;
    /**
     * Null until getView has finished hooking; every callback compares thisObject against it.
     */
    public Object fragment;
    /** The host's own answer to isEnabled(). */
    public boolean enabled;

    public HookableLifecycleHost(Bundle args) {
        this.arguments = args;
    }

    public abstract View createView(Context context);

    /** The theme descriptions of the screen's views. */
    public ArrayList<Object> createEmptyList() {
        return new ArrayList<>();
    }

    /**
     * By default this returns the host's own answer, so the isEnabled hook leaves the host's
     * result unchanged unless a subclass overrides this.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /** Whether a touch may start the swipe back. */
    public boolean onHostTouch(MotionEvent event) {
        // The value becomes the host method's result through HostHook, so the default true never
        // blocks the host's own swipe handling.
        return true;
    }

    /** Progress of the host's open or close transition. */
    public void onHostFloat(float progress) {
    }

    public void onHostResume() {
        this.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public void onHostPause() {
        this.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    /**
     * Sends ON_DESTROY first, so observers see it while the hooks are still in place. Each
     * screen's getView installs its own set of hooks, so without removing them here they would
     * stay on the host class after the fragment is gone.
     */
    public void onHostDestroy() {
        this.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        for (XC_MethodHook.Unhook unhook : this.hooks) {
            unhook.unhook();
        }
        // Empties the list so the spent Unhook handles are not held and a second destroy finds
        // nothing to remove.
        this.hooks.clear();
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycle;
    }

    /** The host fragment of this screen, made and hooked on the first call. */
    public Object getView() {
        // Only the first call builds and hooks a fragment; every later call returns the same
        // object.
        if (this.fragment == null) {
            Object created = XposedReflect.newInstanceByName(hostClassName, this.arguments);
            Class<?> type = created.getClass();
            // The host's view creation is replaced by createView and is given the Context
            // argument; other instances of the class still run the host's own method.
            this.hooks.add(hookNearest(type, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[]{Context.class}, new HostHook() {
                @Override
                public Object handle(XC_MethodHook.MethodHookParam param) {
                    return createView((Context) param.args[0]);
                }
            }));
            // Replaces the host's list of theme descriptions with createEmptyList's, so only the
            // views a subclass lists are re-themed.
            this.hooks.add(hookNearest(type, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[]{}, new HostHook() {
                @Override
                public Object handle(XC_MethodHook.MethodHookParam param) {
                    return createEmptyList();
                }
            }));
            // onHostTouch's boolean is boxed and returned as the host method's result.
            this.hooks.add(hookNearest(type, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[]{MotionEvent.class}, new HostHook() {
                @Override
                public Object handle(XC_MethodHook.MethodHookParam param) {
                    return onHostTouch((MotionEvent) param.args[0]);
                }
            }));
            // Runs after the host's transition callback. args[1] is the float progress, which
            // Xposed passes boxed as a Float; args[0] is not used.
            this.hooks.add(hookNearest(type, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[]{boolean.class, float.class}, new SafeHook() {
                @Override
                public void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                    if (param.thisObject == fragment) {
                        onHostFloat((Float) param.args[1]);
                    }
                }
            }));
            // The host's result is stored in enabled before isEnabled is asked, so an override can
            // read the host's answer and change it.
            this.hooks.add(hookNearest(type, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[]{}, new SafeHook() {
                @Override
                public void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                    if (param.thisObject == fragment) {
                        enabled = (Boolean) param.getResult();
                        param.setResult(isEnabled());
                    }
                }
            }));
            this.hooks.add(hookNearest(type, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[]{}, new SafeHook() {
                @Override
                public void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                    if (param.thisObject == fragment) {
                        onHostResume();
                    }
                }
            }));
            this.hooks.add(hookNearest(type, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[]{}, new SafeHook() {
                @Override
                public void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                    if (param.thisObject == fragment) {
                        onHostPause();
                    }
                }
            }));
            this.hooks.add(hookNearest(type, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[]{}, new SafeHook() {
                @Override
                public void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                    if (param.thisObject == fragment) {
                        onHostDestroy();
                    }
                }
            }));
            // Assigned only after every hook is in place, so no callback treats the new fragment
            // as this screen's until then.
            this.fragment = created;
            // ON_CREATE is sent once, on the first call; resume, pause and destroy follow later
            // from the host's own calls.
            this.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        return this.fragment;
    }

    /** Hooks the fragment's own method: the one its class declares, else the nearest superclass's. */
    private static XC_MethodHook.Unhook hookNearest(Class<?> type, String name, Class<?>[] parameterTypes, XC_MethodHook callback) {
        // getDeclaredMethod sees only the methods declared on that exact class. So if the
        // fragment's class inherits the method from its parent, the first lookup throws and the
        // second returns the parent's method.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return XposedBridge.hookMethod(c.getDeclaredMethod(name, parameterTypes), callback);
            } catch (NoSuchMethodException e) {
                // declared further up
            }
        }
        // Reaching the top of the hierarchy without a match throws out of getView. The fragment
        // then stays null.
        throw new NoSuchMethodError(type.getName() + '#' + name);
    }

    /** The host fragment's action bar, the frame above the screen's view. */
    public FrameLayout getRootFrame() {
        // Like the methods below, this reads through the fragment, which is null until getView has
        // run.
        return (FrameLayout) XposedReflect.getObjectField(this.fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public Context getContext() {
        return (Context) XposedReflect.callMethod(this.fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public Activity getActivity() {
        return (Activity) XposedReflect.callMethod(this.fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The host's layout that holds its fragments. */
    public Object callHost() {
        return XposedReflect.getObjectField(this.fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getThemeColor(int key) {
        // The host's Integer is unboxed into the colour int for the given theme key.
        return (Integer) XposedReflect.callMethod(this.fragment, StringDecoder.decode(new byte[]{}, new byte[]{}), key);
    }

    public Dialog showDialog(Dialog dialog) {
        return (Dialog) XposedReflect.callMethod(this.fragment, StringDecoder.decode(new byte[]{}, new byte[]{}), dialog);
    }

    public void finishHost() {
        XposedReflect.callMethod(this.fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Opens another host fragment over this one. */
    public boolean hostCheck(Object other) {
        return (Boolean) XposedReflect.callMethod(this.fragment, StringDecoder.decode(new byte[]{}, new byte[]{}), other);
    }

    /** A hook on the host fragment whose result, for this screen's fragment alone, comes from handle. */
    public abstract class HostHook extends SafeHook {
        @Override
        public void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
            // Setting a result in a before-hook makes Xposed skip the host's own method for that
            // call, so for this fragment only handle decides the result.
            if (param.thisObject == fragment) {
                param.setResult(handle(param));
            }
        }

        public abstract Object handle(XC_MethodHook.MethodHookParam param);
    }
}
