/*
 * Builds a tree of DumpNode entries that records an object's state by reflection, and renders
 * objects as one-line strings. dumpObject starts a walk at depth 0, and dumpInto records the
 * object's string form and class. It then reads each non-static, non-transient field declared on
 * the runtime class and its superclasses, up to but not including Object. Each field value is
 * recorded according to its kind: arrays, collections, maps, scalar leaves, a few platform types,
 * and otherwise nested objects, which are walked recursively up to a depth limit. describe builds
 * the flat strings that dumpInto stores for byte and int arrays.
 */
package app.reflect2;

import android.content.SharedPreferences;
import android.text.StaticLayout;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import dump.DumpException;
import dump.DumpList;
import dump.DumpNode;
import dump.DumpNodes;

/**
 * Holds only static methods, so callers need no instance and no state is shared between calls.
 */
public final class ObjectDumper {
    /**
     * A null argument yields an empty node instead of the NullPointerException that dumpInto would
     * throw.
     */
    public static DumpNode dumpObject(Object o) throws DumpException {
        DumpNode node = new DumpNode();
        if(o == null) return node;
        dumpInto(node, o, 0);
        return node;
    }

    /**
     * depth counts nesting below the first call and gates recursion into plain nested objects:
     * from depth 0, a chain of such fields is followed down to a call at depth 10, whose own
     * object fields are then recorded but not entered.
     */
    public static void dumpInto(DumpNode node, Object o, int depth) throws DumpException {
        if (o == null) {
            throw new NullPointerException("o == null");
        }

        // Dump object details.
        node.put(String.valueOf(o), "object");

        // Recursively dump instance fields.
        Class<?> currentType = o.getClass();
        node.put(currentType, "class");

        // A top-level array is recorded element by element and the method returns, so the field
        // walk below never runs for arrays.
        if (currentType.isArray()) {
            int length = Array.getLength(o);
            node.putInt(length, "length");

            // Byte and int arrays are flattened into one string by describe, e.g. new int[]{1, 2}
            // becomes "int[][1,2]", which is the simple name followed by comma-joined elements.
            if (o instanceof byte[] || o instanceof int[]) {
                node.put(describe(o), "bytes");
            } else {
                // Other arrays get one list entry per index, and a null element is kept as null,
                // so list positions match array indices.
                DumpList objects = DumpNodes.childList(node, "objects");
                for (int i = 0; i < length; i++) {
                    Object value = Array.get(o, i);
                    if (value == null) {
                        objects.items.add(null);
                    } else {
                        DumpNode child = new DumpNode();
                        objects.items.add(child);
                        child.put(value, "value");
                        child.put(value.getClass(), "c");
                    }
                }
            }

            return;
        }

        // Walks the runtime class first and then each superclass, stopping before Object, so
        // subclass fields are recorded before inherited ones.
        do {
            for (Field field : currentType.getDeclaredFields()) {
                // Ignore static and transient fields.
                int modifiers = field.getModifiers();
                // Both modifiers are tested in one mask, so a field with either one is skipped.
                if ((modifiers & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                    continue;
                }

                // Read the value.
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(o);
                } catch (IllegalAccessException e) {
                    // Should not happen.
                    throw new AssertionError(e);
                }

                // A null field gets only a null entry under its name and no child node.
                if (value == null) {
                    node.put(null, field.getName());
                    continue;
                }

                DumpNode child = DumpNodes.childNode(node, field.getName());
                // Dump object details.
                child.put(String.valueOf(value), "object");

                child.put(value.getClass().getName(), "class");
                // Dump array.
                if (value.getClass().isArray()) {
                    int length = Array.getLength(value);
                    child.putInt(length, "length");
                    // Unlike a top-level array, elements of an array field are not inspected: each
                    // non-null element gets an empty node and each null one a null entry, so only
                    // the element count and null positions are recorded.
                    if(value instanceof byte[] || value instanceof int[]) {
                        child.put(describe(value), field.getName());
                    } else {
                        // Elements only get empty placeholder nodes.
                        DumpList objects = DumpNodes.childList(child, field.getName());
                        for (int i = 0; i < length; i++) {
                            Object object = Array.get(value, i);
                            if (object == null) {
                                objects.items.add(null);
                            } else {
                                DumpNode node1 = new DumpNode();
                                objects.items.add(node1);
                            }
                        }
                    }

                } else if (value instanceof Collection) {
                    // Dump collections.
                    Collection<?> collection = (Collection<?>) value;
                    child.putInt(collection.size(), "size");

                    // Each element, null or not, gets a node. Non-null elements are dumped
                    // recursively at depth + 1 through this branch without the depth check used
                    // for plain nested objects.
                    DumpList objects = DumpNodes.childList(child, field.getName());
                    for (Object object : collection) {
                        DumpNode node1 = new DumpNode();
                        objects.items.add(node1);
                        if (object != null) {
                            dumpInto(node1, object, depth + 1);
                        }
                    }
                } else if (value instanceof Map) {
                    Map<?, ?> map = (Map<?, ?>) value;
                    child.putInt(map.size(), "size");

                    // Every entry gets a node of its own, as collection elements do.
                    DumpList entries = DumpNodes.childList(child, field.getName());
                    // Keys and values are stored as they are, without recursion, one node per
                    // entry in the map's iteration order.
                    for (Map.Entry<?, ?> mapEntry : map.entrySet()) {
                        DumpNode node1 = new DumpNode();
                        entries.items.add(node1);
                        node1.put(mapEntry.getKey(), "key");
                        node1.put(mapEntry.getValue(), "value");
                    }
                }
                // Boxed primitives, strings, dump nodes and plain Object instances are leaves.
                else if (value instanceof Boolean
                        || value instanceof Byte
                        || value instanceof Character
                        || value instanceof CharSequence
                        || value instanceof Double
                        || value instanceof Float
                        || value instanceof Integer
                        || value instanceof Long
                        || value instanceof Short
                        || value instanceof String
                        || value instanceof DumpNode
                        || value instanceof DumpList
                        || value.getClass().getSuperclass() == null)
                {
                    // Leaves keep only their string form. A value whose class has no superclass is
                    // a plain Object instance.
                    child.put(String.valueOf(value), "value");

                    // Recurse.
                } else {
                    // Files are recorded by path string instead of by their fields.
                    if(value instanceof File) {
                        child.put(value.toString(), "file");
                    } else if(value instanceof StaticLayout) {
                        // The layout's text is read from its field named mText through
                        // MethodInvoker.readField, and not from its other fields.
                        child.put(String.valueOf(MethodInvoker.readField(value, "mText")), "text");
                    } else if(value instanceof SharedPreferences) {
                        // Reads the fields named mFile and mMap by name. The casts require that
                        // they hold a File and a Map, or a ClassCastException is thrown.
                        child.put(((File) MethodInvoker.readField(value, "mFile")).getAbsolutePath(), "file");

                        DumpNode mapNode = DumpNodes.childNode(child, "mMap");
                        Map<?, ?> map = (Map<?, ?>) MethodInvoker.readField(value, "mMap");
                        mapNode.put(String.valueOf(map), "object");
                        mapNode.put(map.getClass().getName(), "class");
                        child.putInt(map.size(), "size");
                        DumpList entries = DumpNodes.childList(mapNode, "mMap");
                        for (Map.Entry<?, ?> mapEntry : map.entrySet()) {
                            DumpNode node1 = new DumpNode();
                            entries.items.add(node1);
                            node1.put(mapEntry.getKey(), "key");
                            node1.put(mapEntry.getValue(), "value");
                        }
                    } else if (depth < 10) {
                        dumpInto(child, value,  depth + 1);
                    }
                }
            }

            // getSuperclass returns null only for Object, interfaces and primitives, so the null
            // test in the loop condition ends the walk for those.
            currentType = currentType.getSuperclass();
        } while (currentType != null && !currentType.equals(Object.class));
    }

    /**
     * Returns "SimpleName[...]". For example, an object of a class Point with int x = 1 and String
     * n = "a" gives Point[x=1,n="a"], and null gives "null".
     */
    public static String describe(Object o) {
        if (o == null) {
            return "null";
        }

        Class<?> currentType = o.getClass();

        StringBuilder result = new StringBuilder();
        String delimiter = "";

        result.append(currentType.getSimpleName());
        result.append('[');

        // Array elements are joined with bare commas. Nested arrays appear as their default
        // identity string because StringBuilder.append calls their toString.
        if (currentType.isArray()) {
            int length = Array.getLength(o);
            for (int i = 0; i < length; i++) {
                Object value = Array.get(o, i);
                if (i > 0) {
                    result.append(',');
                }
                result.append(value);
            }
        } else {
            do {
                for (Field field : currentType.getDeclaredFields()) {
                    // Ignore static and transient fields.
                    int modifiers = field.getModifiers();
                    if ((modifiers & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                        continue;
                    }

                    // Read the value.
                    field.setAccessible(true);
                    Object value;
                    try {
                        value = field.get(o);
                    } catch (IllegalAccessException e) {
                        // Should not happen.
                        throw new AssertionError(e);
                    }

                    // Concatenate.
                    result.append(delimiter);
                    // The delimiter starts empty and becomes a comma after the first field,
                    // including across superclass levels, so no leading comma appears.
                    delimiter = ",";

                    result.append(field.getName());
                    result.append('=');

                    if (value == null) {
                        result.append("null");
                    } else if (value.getClass().isArray()) {
                        // Handle primitive arrays.
                        if (value.getClass() == boolean[].class) {
                            // Primitive array fields go through Arrays.toString, which adds
                            // brackets and ", " separators, e.g. [1, 2].
                            result.append(Arrays.toString((boolean[]) value));
                        } else if (value.getClass() == byte[].class) {
                            result.append(Arrays.toString((byte[]) value));
                        } else if (value.getClass() == char[].class) {
                            result.append(Arrays.toString((char[]) value));
                        } else if (value.getClass() == double[].class) {
                            result.append(Arrays.toString((double[]) value));
                        } else if (value.getClass() == float[].class) {
                            result.append(Arrays.toString((float[]) value));
                        } else if (value.getClass() == int[].class) {
                            result.append(Arrays.toString((int[]) value));
                        } else if (value.getClass() == long[].class) {
                            result.append(Arrays.toString((long[]) value));
                        } else if (value.getClass() == short[].class) {
                            result.append(Arrays.toString((short[]) value));
                        } else {
                            // Array of objects.
                            result.append(Arrays.toString((Object[]) value));
                        }
                    } else {
                        // Handle primitives, strings, and nested objects,
                        // quoting characters and strings.
                        if (value.getClass() == Character.class) {
                            // Characters are wrapped in single quotes and strings in double
                            // quotes, so 'a' and "a" can be told apart in the output.
                            result.append('\'');
                            result.append(value);
                            result.append('\'');
                        } else if (value.getClass() == String.class) {
                            result.append('"');
                            result.append(value);
                            result.append('"');
                        } else {
                            // Other values, nested objects included, use their own toString and
                            // are not expanded.
                            result.append(value);
                        }
                    }
                }

                currentType = currentType.getSuperclass();
                // Needed when the object is a plain Object: its superclass is null, and calling
                // equals on it in the loop condition would throw a NullPointerException.
                if (currentType == null) {
                    break;
                }
            } while (!currentType.equals(Object.class));
        }

        result.append(']');
        return result.toString();
    }
}
