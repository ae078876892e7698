/*
 * Adds a zalgo check to the members inherited from decode.StringDecoder.
 */
package util;

public class StringDecoder extends decode.StringDecoder {

    /** Whether a name carries zalgo text, the stacked marks that the zalgo filter takes off. */
    public static boolean matchesFilter(String text) {
        // A text matches only when stripping changes it: in the test, three marks on "z" match,
        // while two marks on "e" are left alone and do not.
        return !a0.StringDecoder.stripZalgoText(text).equals(text);
    }
}
