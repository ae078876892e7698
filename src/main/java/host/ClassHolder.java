/*
 * Reaches the host's activity-level objects reflectively. It holds one host activity class and
 * reads an inner host object from an activity's field. It presents fragments and shows dialogs
 * through host methods whose names come from decode. presentFragmentFromActivity chains getHost
 * with the present call.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ClassHolder {
    /**
     * Resolved when this class is first loaded; a failed lookup makes the whole class unusable.
     */
    public static final Class<?> errorActivity = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static Object getHost(Object activity) {
        return XposedHelpers.getObjectField(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Intent getIntent(Object activity) {
        // The argument must be an Activity, or the cast throws ClassCastException.
        return ((Activity) activity).getIntent();
    }

    public static void presentFragment(Object obj, Object fragment) {
        XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), fragment);
    }

    public static void presentFragmentFromActivity(Object activity, Object fragment) {
        // The fragment goes to the object stored in the activity's field, not to the activity
        // itself. A null field makes callMethod throw.
        XposedHelpers.callMethod(getHost(activity), StringDecoder.decode(new byte[]{}, new byte[]{}), fragment);
    }

    public static void showDialog(Object obj, Dialog dialog) {
        // callMethod picks the host method by name and the Dialog argument's type.
        XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), dialog);
    }
}
