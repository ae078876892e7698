/*
 * Points the host's call audio at a stream type by setting a static field on the class that
 * className names; the class is looked up again on every call.
 */
package voip;

import app.hook.XposedReflect;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** The host's call audio: the class that plays it, and the audio stream it plays on. */
public final class VoipAudio {

    /**
     * Decoded once, while this class is being initialized, and public, so other code can look up
     * the same class.
     */
    public static final String className = StringDecoder.decode(new byte[]{}, new byte[]{});

    private VoipAudio() {
    }

    public static void setStreamType(int streamType) {
        // setStaticObjectField takes an Object, so streamType is boxed to Integer, and the host
        // field must be able to hold that.
        XposedHelpers.setStaticObjectField(XposedReflect.findClass(className), StringDecoder.decode(new byte[]{}, new byte[]{}), streamType);
    }
}
