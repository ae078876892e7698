/*
 * Turns a module method into a long-press listener of the host's list type. getTarget builds a
 * dynamic proxy that implements the host's listener interface. The proxy sends its listener call
 * to computeHookResult with the position argument. Object methods such as equals and hashCode go
 * to this object itself.
 */
package com.valderex.th.ui.components;

import app.hook.XposedReflect;
import decode.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A long-press listener for one of the host's lists: getTarget gives an object of the host's
 * listener interface whose call (view, position) is answered by computeHookResult(position).
 */
public abstract class AbstractViewHook {
    /**
     * Receives the position argument of the listener call; the value it returns is returned from
     * that call.
     */
    public abstract boolean computeHookResult(int position);

    /**
     * The interface is looked up and a new proxy is built on every call, so two calls give two
     * distinct listener objects.
     */
    public final Object getTarget() {
        Class<?> listenerClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Without this branch, hashCode or toString on the proxy would fall through to
                // args[1] and fail, because those calls pass no arguments.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(AbstractViewHook.this, args);
                }
                // args[1] must be the boxed position; the boolean result is boxed again for the
                // proxy's return value.
                return computeHookResult((Integer) args[1]);
            }
        });
    }
}
