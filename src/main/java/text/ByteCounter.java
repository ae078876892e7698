/*
 * Counts the bytes of a text rather than its chars: "é" is one char but two UTF-8 bytes, and an
 * emoji stored as a surrogate pair is two chars but four bytes.
 */
package text;

import java.nio.charset.StandardCharsets;

/** The size of a text as sent: its length in UTF-8 bytes. */
public final class ByteCounter {

    private ByteCounter() {
    }

    public static int byteLength(String text) {
        return text.getBytes(StandardCharsets.UTF_8).length;
    }
}
