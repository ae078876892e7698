/*
 * Builds trees of named values in insertion order. The DumpNodes helpers attach DumpNode and
 * DumpList children by name. Callers fill in a child after attaching it, because the parent holds
 * the same object.
 */
package dump;

import java.util.LinkedHashMap;

/** One node of a dump: named values, where a value may be a nested DumpNode or DumpList. */
public final class DumpNode {

    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public void put(Object value, String name) throws DumpException {
        if (name == null) {
            throw new DumpException("name == null");
        }
        // A null value is allowed. Putting a name that is already there replaces its value but
        // keeps its first position, as LinkedHashMap does.
        values.put(name, value);
    }

    public void putInt(int value, String name) throws DumpException {
        // The int is boxed to Integer and stored like any other value.
        put(value, name);
    }
}
