package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class JsonCodec {

    public final Gson gson = new Gson();

    public <T> T fromJson(String json, Type type) throws JsonException {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new JsonException(e);
        }
    }

    public <T> T parse(Class<T> type, String json) throws JsonException {
        return fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
