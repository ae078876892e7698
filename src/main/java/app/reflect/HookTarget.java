package app.reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import xrg.base.BaseHookInit;

/**
 * A request callback for the host: target implements the host's callback interface and hands
 * each call's two arguments (response, error) to onResult.
 */
public abstract class HookTarget {
    public final Object target;

    public HookTarget() {
        Class<?> type = XposedHelpers.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader());
        this.target = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(HookTarget.this, args);
                }
                onResult(args[0], args[1]);
                return null;
            }
        });
    }

    public abstract void onResult(Object response, Object error);
}
