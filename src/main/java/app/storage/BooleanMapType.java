package app.storage;

import java.util.HashMap;

import reflect.TypeHolder;

public final class BooleanMapType extends TypeHolder<HashMap<Long, HashMap<Long, Boolean>>> {
}
