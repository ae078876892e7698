/*
 * Reads an account id from a host object's int field, found by a name from decode.
 */
package e1;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class AccountAccessor {
    public static int readAccountId(Object obj) {
        return XposedHelpers.getIntField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
