package codec;

import android.text.Html;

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

    /** A message with markup (bold, links, line breaks) turned into styled text. */
    public static CharSequence transform(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
