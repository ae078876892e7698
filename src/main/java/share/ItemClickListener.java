/*
 * Wraps the host's collection of chosen chats and reads it by reflection: getKind asks it for its
 * size and getValueAt for the entry at an index, each through a method named by
 * StringDecoder.decode.
 */
package share;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** The chats that the host's share sheet sent to: its sparse array of dialogs, read by reflection. */
public final class ItemClickListener {
    public final Object dialogs;

    public ItemClickListener(Object dialogs) {
        this.dialogs = dialogs;
    }

    /** How many chats were chosen. */
    public int getKind() {
        // The host returns the count boxed, and the cast to Integer unboxes it, so a null return
        // would throw NullPointerException.
        return (Integer) XposedReflect.callMethod(this.dialogs, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public Object getValueAt(int index) {
        return XposedReflect.callMethod(this.dialogs, StringDecoder.decode(new byte[]{}, new byte[]{}), index);
    }
}
