/*
 * Reads the host's account table by reflection. Static fields on one config class give the
 * selected index, the current index and the capacity. A static per-index accessor gives the config
 * object whose methods answer per-account questions. Nothing is cached in this class, so every
 * call looks the class and members up again.
 */
package app.bridge;

import app.hook.XposedReflect;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

/** The host's accounts: the selected one, how many it can hold, and each one's user. */
public final class IndexedStore {

    private IndexedStore() {
    }

    /**
     * Resolved through XposedReflect on every call instead of being kept in a field.
     */
    private static Class<?> configClass() {
        return XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The host's config of the account at this index. */
    private static Object configAt(int index) {
        // The index is passed on unchanged. The range the host accepts is for the host to decide.
        return XposedHelpers.callStaticMethod(configClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), index);
    }

    /** The selected account. */
    public static int selectedAccount() {
        return (Integer) XposedHelpers.getStaticObjectField(configClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The account the host works on now. */
    public static int currentAccount() {
        return (Integer) XposedHelpers.getStaticObjectField(configClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** How many accounts the host can hold. */
    public static int maxAccounts() {
        return (Integer) XposedHelpers.getStaticObjectField(configClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Whether the account at this index is logged in. */
    public static boolean isLoggedIn(int index) {
        return (Boolean) XposedHelpers.callMethod(configAt(index), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The user id of the account at this index. */
    public static long userIdAt(int index) {
        return (Long) XposedHelpers.callMethod(configAt(index), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The user id of the selected account. */
    public static long selectedUserId() {
        // Combines selectedAccount with userIdAt, so it reads the account that is selected at the
        // moment of the call.
        return userIdAt(selectedAccount());
    }

    /** The user object of the selected account. */
    public static Object selectedUser() {
        // Same config lookup as selectedUserId, but it returns the host's user object itself,
        // uncast.
        return XposedHelpers.callMethod(configAt(selectedAccount()), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
