package app.reflect2;

import java.lang.reflect.Array;

/** An element of an array that a host field holds, by an index that comes boxed. */
public final class ContainerAccessor {

    private ContainerAccessor() {
    }

    public static Object getItem(Object array, Object index) {
        return Array.get(array, (Integer) index);
    }
}
