/*
 * Calls methods on a host screen object by reflection. Each method invokes a host method, named by
 * StringDecoder.decode, on the given fragment through XposedHelpers.callMethod, then casts the
 * result to the type its signature declares. A wrong return type therefore shows up as
 * ClassCastException, and a null return for an int as NullPointerException on unboxing.
 */
package view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ViewUpdater {
    public static int findIndex(Object fragment) {
        return (Integer) XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void finish(Object fragment) {
        XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Bundle getArguments(Object fragment) {
        return (Bundle) XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getColor(int key, Object fragment) {
        // key is the first parameter here, but it becomes the host method's only argument, after
        // the fragment it is called on.
        return (Integer) XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}), key);
    }

    public static Activity getParentActivity(Object fragment) {
        return (Activity) XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void showDialog(Object fragment, Dialog dialog) {
        XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}), dialog);
    }
}
