/*
 * Adds nothing: it gives this package the decode and showToast helpers under its own name.
 */
package decoder;

public class StringDecoder extends decode.StringDecoder {
}
