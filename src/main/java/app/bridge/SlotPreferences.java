/*
 * Wraps the host's messages controller by reflection. A static per-account accessor gives the
 * controller, and each method either calls one of its members or one of the controller class's
 * static helpers. Most methods act on the selected account, read through IndexedStore at each
 * call. The ones that take an account use that account instead. Nested classes cover a read
 * request's dialog id and max id, and color lookups in the controller's peer color table.
 */
package app.bridge;

import android.content.SharedPreferences;

import androidx.collection.LongSparseArray;

import app.hook.XposedReflect;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

import java.util.ArrayList;

/** The host's messages controller of each account: its users and chats, its preferences and its calls. */
public final class SlotPreferences {

    /**
     * Resolved once, when SlotPreferences is first initialized, like prefsType below.
     */
    public static final Class<?> chatActivityClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static final Class<?> prefsType = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private SlotPreferences() {
    }

    /**
     * Not cached: the class is looked up through XposedReflect each time.
     */
    private static Class<?> controllerClass() {
        return XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Calls the class's static per-account accessor, so the result is whatever instance the host
     * keeps for that index.
     */
    private static Object controllerAt(int account) {
        return XposedHelpers.callStaticMethod(controllerClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), account);
    }

    /** The controller of the selected account. */
    public static Object currentSlot() {
        // Reads the selected index at each call, so a switch of account takes effect at once.
        return controllerAt(IndexedStore.selectedAccount());
    }

    /** The user of this id, or null if the host does not know it. */
    public static Object readEntry(long userId) {
        // The id is boxed to Long for the call, and the result is returned uncast.
        return XposedHelpers.callMethod(currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
    }

    /** The chat of this id, or null if the host does not know it. */
    public static Object readValue(long chatId) {
        return XposedHelpers.callMethod(currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), chatId);
    }

    /** The chat of this id as the account knows it. */
    public static Object readValueFrom(long chatId, int account) {
        // Unlike readValue, this asks the given account's controller, not the selected one.
        return XposedHelpers.callMethod(controllerAt(account), StringDecoder.decode(new byte[]{}, new byte[]{}), chatId);
    }

    /** Blocks the user. */
    public static void blockUser(long userId) {
        XposedHelpers.callMethod(currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
    }

    /** Unblocks the user. */
    public static void unblockUser(long userId) {
        XposedHelpers.callMethod(currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
    }

    /** Keeps the users and chats of a host response in the controller. */
    public static void storeValue(Object response) {
        // response is handed to the host unchanged, and nothing is returned.
        XposedHelpers.callMethod(currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), response);
    }

    public static void writeFlag(int flag, long id) {
        // flag and id are boxed and passed in that order to one controller method.
        XposedHelpers.callMethod(currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), flag, id);
    }

    /** Marks the dialog read on the account's controller, up to the given message. */
    public static void writeRecord(int account, long dialogId, int maxPositiveId, int maxNegativeId, int count, long groupedId, int size) {
        // The seven arguments reach the host method in this order. The int ids and count share a
        // type, so swapping them would not raise an error.
        XposedHelpers.callMethod(controllerAt(account), StringDecoder.decode(new byte[]{}, new byte[]{}), dialogId, maxPositiveId, maxNegativeId, count, groupedId, size);
    }

    /** Sorts the selected account's dialogs again. */
    public static void sortDialogs() {
        XposedHelpers.callMethod(currentSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The peer colors that the account's controller keeps. */
    public static Object getPeerColors(int account) {
        // A field read, not a call. It returns the table the controller holds now, which is meant
        // for PeerColors.getColorFromIndex.
        return XposedHelpers.getObjectField(controllerAt(account), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The account's notification preferences. */
    public static SharedPreferences getPreferencesAt(int account) {
        // A static call on the controller class, not on an instance, so it takes the account index
        // directly.
        return (SharedPreferences) XposedHelpers.callStaticMethod(controllerClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), account);
    }

    /** The text of a restriction reason list. */
    public static String keyName(ArrayList reasons) {
        // The list is passed to a static helper as one argument, and the result is cast to String.
        return (String) XposedHelpers.callStaticMethod(controllerClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), reasons);
    }

    /** The host object kept in an entry of the archive hook. */
    public static Object slotFor(LongSparseArray<Object> entry) {
        // Takes the value at position 0 only, so it relies on the entry holding at least one
        // value. Any later values are ignored.
        return entry.valueAt(0);
    }

    public static final class LongConverter {

        /**
         * The request class, resolved when LongConverter is first initialized.
         */
        public static final Class<?> type = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

        private LongConverter() {
        }

        /** The dialog id that the request is for. */
        public static long toLong(Object request) {
            // A static host helper turns the request into its dialog id, and the Long is unboxed.
            return (Long) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), request);
        }

        /** The highest message id that the request reads up to. */
        public static int toInt(Object request) {
            // Read straight from the request's int field, so there is no unboxing.
            return XposedHelpers.getIntField(request, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static final class PeerColors {

        private PeerColors() {
        }

        /**
         * colors is the object that getPeerColors returns. The index is handed to its lookup
         * method as is.
         */
        public static Object getColorFromIndex(int index, Object colors) {
            return XposedHelpers.callMethod(colors, StringDecoder.decode(new byte[]{}, new byte[]{}), index);
        }
    }

    public static final class PeerColor {

        private PeerColor() {
        }

        public static int getColor(Object peerColor, Object resourcesProvider) {
            // resourcesProvider is passed through unchanged, and the Integer result is unboxed.
            return (Integer) XposedHelpers.callMethod(peerColor, StringDecoder.decode(new byte[]{}, new byte[]{}), resourcesProvider);
        }
    }

    public static final class ValueComparer {

        /**
         * Resolved once, when ValueComparer is first initialized. The class holds nothing else.
         */
        public static final Class<?> boxType = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

        private ValueComparer() {
        }
    }
}
