/*
 * Holds a host class, looked up once by name when Bio is first used.
 */
package e1;

import app.hook.XposedReflect;

import decode.StringDecoder;

public final class ProfileTypes {
    public static final class Bio {
        /**
         * Resolved in Bio's static initialiser. A failed lookup surfaces the first time Bio is
         * touched, not when ProfileTypes is loaded.
         */
        public static final Class<?> classValue = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
