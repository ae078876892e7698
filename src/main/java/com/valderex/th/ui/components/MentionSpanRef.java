/*
 * Holds the host's mention span class, resolved once, when this class loads.
 */
package com.valderex.th.ui.components;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** The host's span of a user mention in the input field. */
public final class MentionSpanRef {
    public static final Class<?> clazz = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
