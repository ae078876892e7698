package app.reflect;

import app.hook.XposedReflect;

import decode.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A request callback for the host: target implements the host's callback interface and hands
 * each call's two arguments (response, error) to onResult.
 */
public abstract class RequestCallback {
    public final Object target;

    public RequestCallback() {
        Class<?> type = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.target = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(RequestCallback.this, args);
                }
                onResult(args[0], args[1]);
                return null;
            }
        });
    }

    public abstract void onResult(Object response, Object error);
}
