/*
 * Keeps a host parameter class, looked up while this class is being initialized, and reads an
 * object field from a host object, with both names taken from StringDecoder.decode.
 */
package view;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ParamTypes {
    public static final Class<?> paramClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static Object getPeer(Object obj) {
        // Returns the field's value as a plain Object, so the caller casts it to the type it
        // needs.
        return XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
