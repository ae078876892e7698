/*
 * Builds a java.lang.reflect.Proxy that implements a host listener interface found at run time,
 * then passes it to the fragment through a host method named by StringDecoder.decode. The proxy
 * sends Object's own methods to the Callback itself and every other call to onChanged.
 */
package views;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

/**
 * Sets a host chooser screen's result listener: each choice reaches the Callback with the screen
 * and the list of chosen entries.
 */
public final class ViewObserver {
    public interface Callback {
        void onChanged(Object fragment, ArrayList list);
    }

    public static void observe(Object fragment, final Callback callback) {
        // The interface is looked up again on every observe call. Its own class loader defines the
        // proxy class, so the host code that receives the proxy can see the interface.
        Class<?> type = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object listener = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // equals, hashCode and toString reach the handler too. toString arrives with no
                // arguments, so answering it from the Callback avoids reading args[0] from a null
                // array.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(callback, args);
                }
                // Every other method counts as the result call: it needs at least two arguments,
                // with the second an ArrayList, and returning null suits only a void method.
                callback.onChanged(args[0], (ArrayList) args[1]);
                return null;
            }
        });
        XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
    }
}
