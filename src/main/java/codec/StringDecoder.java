package codec;

import android.text.Html;

import java.io.Closeable;
import java.util.Objects;

public class StringDecoder extends decode.StringDecoder {

    public static int asInt(Object value) {
        return ((Number) value).intValue();
    }

    public static boolean matches(Object value, Object expected) {
        return Objects.equals(value, expected);
    }

    public static boolean intEquals(Object value, int expected) {
        return Objects.equals(value, expected);
    }

    public static boolean matchesValue(int expected, Object value) {
        return Objects.equals(expected, value);
    }

    public static int readSlot(Object hostObject) {
        return common.StringDecoder.currentAccount(hostObject);
    }

    /** Closes the resource; a failure to close is added to the failure that ended its use. */
    public static void closeFinally(Closeable closeable, Throwable cause) throws java.io.IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    /** The last element of the progression from start to end by step. */
    public static int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        if (step < 0) {
            return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    /** A message with markup (bold, links, line breaks) turned into styled text. */
    public static CharSequence transform(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
