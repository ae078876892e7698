package androidx.activity.result;

/** R8's outlined helper of the module: a StringBuilder that starts with the given text. */
public final class a_2 {
    public static StringBuilder d(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }
}
