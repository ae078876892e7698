/*
 * Tells the two kinds of host build apart by probing for one method's exact signature. The class
 * is looked up by a name from decode. The method is looked up by a name and one boolean parameter.
 * Callers branch on the answer to pick the hook that fits the build.
 */
package compat;

import app.hook.XposedReflect;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** Whether the host is a build from before its update check took a progress argument. */
public final class VersionGate {

    private VersionGate() {
    }

    public static boolean isLegacyVersion() {
        try {
            // findMethodExact matches only a method whose parameters are exactly the one boolean.
            // A build whose method takes the progress type instead throws NoSuchMethodError here
            // and counts as newer.
            XposedHelpers.findMethodExact(XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
            return true;
        } catch (NoSuchMethodError e) {
            return false;
        }
    }
}
