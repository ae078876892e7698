/*
 * Reads two SparseArray fields off a host helper object. It also mirrors a send-message parameters
 * object: the constructor copies five of its fields into public Java fields, callers edit them,
 * and toParams writes all five back into the same host object. Nothing reaches the host until
 * toParams is called.
 */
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
    public static SparseArray<?> sendingMessages(Object helper) {
        // Returns the host's own array reference, so changes to it act on the host's state.
        return (SparseArray<?>) XposedHelpers.getObjectField(helper, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The messages being edited or uploaded, by message id. */
    public static SparseArray<?> uploadingMessages(Object helper) {
        return (SparseArray<?>) XposedHelpers.getObjectField(helper, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The fields of a host send-message parameters object, to read and change; toParams writes them back. */
    public static final class SendMessageParams {

        /**
         * Resolved when SendMessageParams is first initialized, independent of any instance.
         */
        public static final Class<?> paramsClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

        /**
         * The wrapped host object. toParams writes into it and hands back this same reference.
         */
        private final Object params;

        /** The text of the message. */
        public String message;

        /** The document that the message sends, if any. */
        public Object document;

        /** The dialog the message goes to. */
        public long dialogId;

        /** The message it replies to. */
        public Object replyToMessage;

        /** The top message of the reply's thread. */
        public Object replyToTopMessage;

        public SendMessageParams(Object params) {
            this.params = params;
            // The fields are read once, here. Later changes to the host object are not seen by
            // this copy, and toParams overwrites them.
            this.message = (String) XposedHelpers.getObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.document = XposedHelpers.getObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.dialogId = XposedHelpers.getLongField(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.replyToMessage = XposedHelpers.getObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.replyToTopMessage = XposedHelpers.getObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Writes all five fields, changed or not, so a field left alone is rewritten with the
         * value read at construction.
         */
        public Object toParams() {
            XposedHelpers.setObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            XposedHelpers.setObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}), document);
            // dialogId uses setLongField to match the primitive long field it was read from.
            XposedHelpers.setLongField(params, StringDecoder.decode(new byte[]{}, new byte[]{}), dialogId);
            XposedHelpers.setObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}), replyToMessage);
            XposedHelpers.setObjectField(params, StringDecoder.decode(new byte[]{}, new byte[]{}), replyToTopMessage);
            return params;
        }
    }
}
