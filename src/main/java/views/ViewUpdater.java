/*
 * Works on a host screen by reflection: it reads its action bar field and calls two of its
 * methods, each member named by StringDecoder.decode when the call is made.
 */
package views;

import android.app.Dialog;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ViewUpdater {
    public static Object getActionBar(Object fragment) {
        return XposedHelpers.getObjectField(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void update(Object fragment) {
        XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void showDialog(Object fragment, Dialog dialog) {
        XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}), dialog);
    }
}
