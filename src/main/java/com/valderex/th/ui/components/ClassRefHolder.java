/*
 * Holds the host layout class that the chat input field is created in, resolved once, when this
 * class loads.
 */
package com.valderex.th.ui.components;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** The host's layout class that the chat's input field is created in. */
public final class ClassRefHolder {
    public static final Class<?> clazz = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
