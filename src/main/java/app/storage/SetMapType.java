/*
 * Gson type token for the nested map of long keys to integer sets.
 */
package app.storage;

import java.util.HashMap;
import java.util.HashSet;

import com.google.gson.reflect.TypeToken;

public final class SetMapType extends TypeToken<HashMap<Long, HashMap<Long, HashSet<Integer>>>> {
}
