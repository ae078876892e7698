/*
 * Reads a static Boolean field of a host class on every call, with nothing cached here, so the
 * value is the host's at the moment of the call.
 */
package app.bridge;

import app.hook.XposedReflect;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** Whether the host's own logging is on. */
public final class HookSwitches {

    private HookSwitches() {
    }

    public static boolean isEnabled() {
        return (Boolean) XposedHelpers.getStaticObjectField(XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
