package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** The generic type that a subclass gives as its type argument, as gson's TypeToken keeps it. */
public abstract class TypeHolder<T> {

    public final Type type;

    protected TypeHolder() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
