package O0;

import androidx.databinding.DataBinderMapperImpl;

/** Data binding's mapper holder under its shrunk name: a is the app's mapper. */
public final class b_2 {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();

    private b_2() {
    }
}
