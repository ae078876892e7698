package json;

public final class JsonException extends Exception {

    public JsonException(Throwable cause) {
        super(cause);
    }
}
