/*
 * Calls a host fragment's methods reflectively, to read its arguments Bundle or to present another
 * fragment, using method names from decode.
 */
package host;

import android.os.Bundle;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class FragmentCalls {
    public static Bundle getArguments(Object fragment) {
        // The result is cast to Bundle, so a method returning another type throws
        // ClassCastException; a null result passes through.
        return (Bundle) XposedHelpers.callMethod(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void presentFragment(Object obj, Object fragment) {
        XposedHelpers.callMethod(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), fragment);
    }
}
