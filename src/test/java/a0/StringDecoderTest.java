/*
 * Checks a0.StringDecoder: normalizing and then stripping zalgo must trim the outer spaces, keep
 * at most two combining marks per character and move spans with their text. It also checks that
 * util.StringDecoder.matchesFilter flags a name only when stripping removes marks.
 */
package a0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringDecoderTest {
    @Test
    public void theZalgoFilterKeepsTwoMarksOnACharacterAndTheSpans() {
        // "e" with an acute accent kept, "z" with five stacked marks cut to two
        SpannableString text = new SpannableString("  e\u0301z\u0301\u0302\u0303\u0304\u0305 link ");
        // Indices 11 to 15 cover "link": two spaces, "e" with its mark, "z" with five marks and
        // one space come first, 2 + 2 + 6 + 1 = 11.
        text.setSpan(new URLSpan("x"), 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // After two leading spaces and three of z's marks are removed, "link" starts at index 6,
        // so the span must have moved with the text.
        CharSequence filtered = StringDecoder.stripZalgo(StringDecoder.normalize(text));

        assertEquals("e\u0301z\u0301\u0302 link", filtered.toString());
        Spanned spanned = (Spanned) filtered;
        URLSpan span = spanned.getSpans(0, filtered.length(), URLSpan.class)[0];
        assertEquals("link", filtered.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
        // Three marks on one letter are more than the two the filter keeps, so stripping changes
        // the text; two marks leave it unchanged.
        assertTrue(util.StringDecoder.matchesFilter("z\u0301\u0302\u0303"));
        assertFalse(util.StringDecoder.matchesFilter("e\u0301\u0302"));
    }
}
