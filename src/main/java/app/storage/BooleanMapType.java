/*
 * Gson type token for the nested map of long keys to booleans.
 */
package app.storage;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class BooleanMapType extends TypeToken<HashMap<Long, HashMap<Long, Boolean>>> {
}
