/*
 * Holds the host launch screen's classes, resolved by name, for hooks to use as parameter types.
 */
package launcher;

import app.hook.XposedReflect;

import decode.StringDecoder;

/** The host's launch screen's types. */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /** The type of the progress argument of the update check in newer host builds. */
    public static final class ParamClass {

        /**
         * Resolved when ParamClass is first loaded. On builds where VersionGate reports legacy,
         * touching this class may fail its lookup, so keep use behind that check.
         */
        public static final Class<?> type = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

        private ParamClass() {
        }
    }
}
