/*
 * Holds a host row class, and reads a layout object and a long id from a host object's fields by
 * name.
 */
package host;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class RowHelper {
    /**
     * Resolved once, in the static initialiser, by a name from decode.
     */
    public static final Class<?> rowClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static Object getLayout(Object obj) {
        return XposedHelpers.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static long getTopicId(Object obj) {
        // Reads a long field; a missing field throws NoSuchFieldError.
        return XposedHelpers.getLongField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
