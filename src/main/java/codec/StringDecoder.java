/*
 * Adds to the shared decoder a helper that narrows any Number to an int; for example, 3.9 becomes
 * 3.
 */
package codec;

public class StringDecoder extends decode.StringDecoder {

    public static int asInt(Object value) {
        // intValue truncates a fraction and keeps only the low 32 bits of a long; null throws
        // NullPointerException.
        return ((Number) value).intValue();
    }
}
