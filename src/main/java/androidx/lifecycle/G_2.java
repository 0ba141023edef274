package androidx.lifecycle;

/** Observer under its short name: a(value) receives each change. */
public interface G_2 extends Observer {
    void a(Object value);

    @Override
    default void onChanged(Object value) {
        a(value);
    }
}
