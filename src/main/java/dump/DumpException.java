/*
 * The checked error that dump building throws, carrying only a message.
 */
package dump;

public final class DumpException extends Exception {

    public DumpException(String message) {
        super(message);
    }
}
