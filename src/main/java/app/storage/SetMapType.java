package app.storage;

import java.util.HashMap;
import java.util.HashSet;

import reflect.TypeHolder;

public final class SetMapType extends TypeHolder<HashMap<Long, HashMap<Long, HashSet<Integer>>>> {
}
