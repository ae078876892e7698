/*
 * Checks that ByteCounter.byteLength measures the UTF-8 encoding of a five-char string, not its
 * char count.
 */
package text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteCounterTest {
    @Test
    public void countsUtf8BytesNotChars() {
        // 1 + 2 + 3 + 4 bytes; the last is a surrogate pair of two chars
        assertEquals(10, ByteCounter.byteLength("a\u00e9\u4e2d\ud83d\ude00"));
    }
}
