/*
 * Adds a shared zero-length int array to the members inherited from decode.StringDecoder. Because
 * the array has no elements, one instance can be handed out everywhere.
 */
package text;

public class StringDecoder extends decode.StringDecoder {

    public static final int[] EMPTY_INT_ARRAY = new int[0];
}
