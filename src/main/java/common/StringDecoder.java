/*
 * Reads, through XposedHelpers, the account number from a host object's int field, found by name;
 * the class adds this to the decode helpers it inherits.
 */
package common;

import de.robv.android.xposed.XposedHelpers;

public class StringDecoder extends decode.StringDecoder {

    /** The account that a host object (controller, fragment, cell) belongs to. */
    public static int currentAccount(Object hostObject) {
        // The field name comes from decode. XposedHelpers raises NoSuchFieldError when the
        // object's class has no such field.
        return XposedHelpers.getIntField(hostObject, decode(new byte[]{}, new byte[]{}));
    }
}
