/*
 * Two text cleanups that keep spans: normalize trims whitespace from both ends, and stripZalgo
 * limits how many combining marks may stack on one character. stripZalgoText returns the
 * stripZalgo result as a plain String.
 */
package a0;

import android.text.SpannableStringBuilder;

public class StringDecoder extends decode.StringDecoder {

    /** Combining marks kept on one character; more stacked on it are zalgo. */
    private static final int MAX_MARKS = 2;

    /** The text without leading and trailing whitespace, spans kept. */
    public static CharSequence normalize(CharSequence text) {
        int start = 0;
        // end is inclusive. For empty text it starts at -1, so both loops are skipped and
        // subSequence(0, 0) yields an empty sequence.
        int end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        // This loop stops at start, so all-whitespace text ends with end = start - 1 and an empty
        // result.
        while (end >= start && Character.isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }

    /** The text with every combining mark past MAX_MARKS on one character taken off, spans kept. */
    public static CharSequence stripZalgo(CharSequence text) {
        // Works on a copy, so deleting marks leaves the caller's text and its spans as they were.
        SpannableStringBuilder out = new SpannableStringBuilder(text);
        int marks = 0;
        int i = 0;
        while (i < out.length()) {
            int codePoint = Character.codePointAt(out, i);
            int count = Character.charCount(codePoint);
            int type = Character.getType(codePoint);
            // Only non-spacing and enclosing marks count. Any other code point, a spacing mark
            // included, resets the run to zero.
            if (type == Character.NON_SPACING_MARK || type == Character.ENCLOSING_MARK) {
                if (++marks > MAX_MARKS) {
                    // After the delete the next code point slides into position i, so the loop
                    // continues without advancing. For example, 'a' with four marks keeps 'a' and
                    // its first two marks.
                    out.delete(i, i + count);
                    continue;
                }
            } else {
                marks = 0;
            }
            i += count;
        }
        return out;
    }

    public static String stripZalgoText(String text) {
        return stripZalgo(text).toString();
    }
}
