/*
 * Reaches a host fragment through reflection. It reads its activity, an int slot field and a state
 * Bundle, reads an int through a keyed method, and shows dialogs. Every method and field name
 * comes from decode at each call.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ViewUpdater {
    public static Activity getActivity(Object fragment) {
        // The cast throws ClassCastException if the host method returns something other than an
        // Activity; null passes through.
        return (Activity) XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getSlotId(Object fragment) {
        return XposedHelpers.getIntField(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Bundle getStateMap(Object fragment) {
        return (Bundle) XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int readInt(int key, Object fragment) {
        // The result is cast to Integer and unboxed, so a null return throws NullPointerException.
        // The key is boxed and matched against an int parameter.
        return (Integer) XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}), key);
    }

    public static void showDialog(Object fragment, Dialog dialog) {
        // The dialog is shown through the fragment's own host method rather than Dialog.show.
        XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}), dialog);
    }
}
