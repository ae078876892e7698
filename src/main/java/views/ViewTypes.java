/*
 * Finds the host's action bar container class once, while this class is being initialized, through
 * XposedReflect.findClass.
 */
package views;

import app.hook.XposedReflect;

import decode.StringDecoder;

public final class ViewTypes {
    public static final Class<?> actionBarContainerClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
