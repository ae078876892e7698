/*
 * Stand-in for the Xposed framework's XposedBridge, which no registry serves. It keeps the
 * callbacks hooked on each member and, since nothing rewrites the host's code here, offers
 * callHooked so that the start and the tests can play the framework's part around a call of a
 * hooked member: the callbacks before (by priority), the original unless a result was set,
 * the callbacks after. Built for the tests and the start only; it is not part of the module.
 */
package de.robv.android.xposed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class XposedBridge {
    private static final Map<Member, List<XC_MethodHook>> HOOKS = new LinkedHashMap<>();

    private XposedBridge() {
    }

    public static XC_MethodHook.Unhook hookMethod(Member hookMethod, XC_MethodHook callback) {
        if (!(hookMethod instanceof Method) && !(hookMethod instanceof Constructor)) {
            throw new IllegalArgumentException("Only methods and constructors can be hooked: " + hookMethod);
        }
        if (Modifier.isAbstract(hookMethod.getModifiers())) {
            throw new IllegalArgumentException("Cannot hook abstract methods: " + hookMethod);
        }
        synchronized (HOOKS) {
            List<XC_MethodHook> callbacks = HOOKS.computeIfAbsent(hookMethod, m -> new ArrayList<>());
            if (!callbacks.contains(callback)) {
                int i = 0;
                while (i < callbacks.size() && callbacks.get(i).priority >= callback.priority) {
                    i++;
                }
                callbacks.add(i, callback);
            }
        }
        return callback.new Unhook(hookMethod);
    }

    public static void unhookMethod(Member hookMethod, XC_MethodHook callback) {
        synchronized (HOOKS) {
            List<XC_MethodHook> callbacks = HOOKS.get(hookMethod);
            if (callbacks != null) {
                callbacks.remove(callback);
                if (callbacks.isEmpty()) {
                    HOOKS.remove(hookMethod);
                }
            }
        }
    }

    public static Set<XC_MethodHook.Unhook> hookAllMethods(Class<?> hookClass, String methodName, XC_MethodHook callback) {
        Set<XC_MethodHook.Unhook> unhooks = new HashSet<>();
        for (Method method : hookClass.getDeclaredMethods()) {
            if (method.getName().equals(methodName)) {
                unhooks.add(hookMethod(method, callback));
            }
        }
        return unhooks;
    }

    public static Set<XC_MethodHook.Unhook> hookAllConstructors(Class<?> hookClass, XC_MethodHook callback) {
        Set<XC_MethodHook.Unhook> unhooks = new HashSet<>();
        for (Constructor<?> constructor : hookClass.getDeclaredConstructors()) {
            unhooks.add(hookMethod(constructor, callback));
        }
        return unhooks;
    }

    /** The members that have callbacks now, in the order they were first hooked. */
    public static List<Member> hookedMembers() {
        synchronized (HOOKS) {
            return new ArrayList<>(HOOKS.keySet());
        }
    }

    /** Calls a member as the framework does once it is hooked: callbacks around the original. */
    public static Object callHooked(Member member, Object thisObject, Object... args) throws Throwable {
        List<XC_MethodHook> callbacks;
        synchronized (HOOKS) {
            callbacks = new ArrayList<>(HOOKS.getOrDefault(member, new ArrayList<>()));
        }
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.method = member;
        param.thisObject = thisObject;
        param.args = args;
        int before = 0;
        for (; before < callbacks.size(); before++) {
            try {
                callbacks.get(before).beforeHookedMethod(param);
            } catch (Throwable t) {
                log(t);
                param.setResult(null);
                param.returnEarly = false;
                continue;
            }
            if (param.returnEarly) {
                before++;
                break;
            }
        }
        if (!param.returnEarly) {
            try {
                param.setResult(invokeOriginalMethod(member, thisObject, param.args));
            } catch (InvocationTargetException e) {
                param.setThrowable(e.getCause());
            }
        }
        for (int i = before - 1; i >= 0; i--) {
            Object lastResult = param.getResult();
            Throwable lastThrowable = param.getThrowable();
            try {
                callbacks.get(i).afterHookedMethod(param);
            } catch (Throwable t) {
                log(t);
                if (lastThrowable == null) {
                    param.setResult(lastResult);
                } else {
                    param.setThrowable(lastThrowable);
                }
            }
        }
        return param.getResultOrThrowable();
    }

    public static Object invokeOriginalMethod(Member method, Object thisObject, Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        try {
            if (method instanceof Method) {
                ((Method) method).setAccessible(true);
                return ((Method) method).invoke(thisObject, args);
            }
            ((Constructor<?>) method).setAccessible(true);
            return ((Constructor<?>) method).newInstance(args);
        } catch (InstantiationException e) {
            throw new InvocationTargetException(e);
        }
    }

    /**
     * Writes to System.err; the framework's XposedBridge.log writes to the Android log instead.
     */
    public static synchronized void log(String text) {
        System.err.println(text);
    }

    /**
     * Prints the stack trace to System.err, not to the Android log as the framework does.
     */
    public static synchronized void log(Throwable t) {
        t.printStackTrace();
    }
}
