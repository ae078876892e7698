/*
 * Wraps calls to host methods by reflection. Each method hands its arguments to a host method
 * whose name StringDecoder.decode yields, through XposedHelpers.callMethod, which picks the method
 * by name and argument types when it is called. Nothing is cached or checked here, so a host
 * method that is missing fails at the call itself.
 */
package screen;

import android.app.Dialog;
import android.os.Bundle;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ViewUpdater {
    /**
     * obj is the object whose method runs, and fragment is passed as that method's only argument.
     */
    public static void applyBundle(Object obj, Object fragment) {
        XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), fragment);
    }

    public static void refresh(Object fragment) {
        XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void showDialog(Object fragment, Dialog dialog) {
        XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}), dialog);
    }

    public static void showFragment(Object obj, Object fragment) {
        XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), fragment);
    }

    public static Bundle wrap(Object fragment) {
        // The result is cast to Bundle, so a host method that returns another type throws
        // ClassCastException here.
        return (Bundle) XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
