/*
 * Adds a text replace that keeps spans to the members inherited from decode.StringDecoder, so code
 * in this package reaches both through one class.
 */
package strings;

import android.text.TextUtils;

public class StringDecoder extends decode.StringDecoder {

    /** The text with the first occurrence of target replaced, keeping the text's spans. */
    public static CharSequence replace(CharSequence text, String target, CharSequence replacement) {
        // TextUtils.replace takes matching arrays of sources and replacements, so one-element
        // arrays apply it to this single target.
        return TextUtils.replace(text, new String[]{target}, new CharSequence[]{replacement});
    }
}
