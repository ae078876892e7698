package app.bridge;

import android.util.SparseArray;

import app.hook.XposedReflect;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** The host's messages in flight, kept by message id, and the parameters of one message sent. */
public final class SparseArrayBridge {

    private SparseArrayBridge() {
    }

    /** The messages being sent, by message id. */
    public static SparseArray<?> readSparseArray(Object helper) {
        return (SparseArray<?>) XposedHelpers.getObjectField(helper, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The messages being edited or uploaded, by message id. */
    public static SparseArray<?> readSparseArrayAlt(Object helper) {
        return (SparseArray<?>) XposedHelpers.getObjectField(helper, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The fields of a host send-message parameters object, to read and change; toBundle writes them back. */
    public static final class SavedState {

        public static final Class<?> bundleClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

        private final Object params;

        /** The text of the message. */
        public String name;

        /** The document that the message sends, if any. */
        public Object description;

        /** The dialog the message goes to. */
        public long timestamp;

        /** The message it replies to. */
        public Object source;

        /** The top message of the reply's thread. */
        public Object target;

        public SavedState(Object params) {
            this.params = params;
            this.name = (String) XposedHelpers.getObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.description = XposedHelpers.getObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.timestamp = XposedHelpers.getLongField(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.source = XposedHelpers.getObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.target = XposedHelpers.getObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public Object toBundle() {
            XposedHelpers.setObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            XposedHelpers.setObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}), description);
            XposedHelpers.setLongField(params, StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            XposedHelpers.setObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            XposedHelpers.setObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}), target);
            return params;
        }
    }
}
