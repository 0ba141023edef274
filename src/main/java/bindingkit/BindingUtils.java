package bindingkit;

/** The mapper DataBindingUtil binds layouts with. */
public final class BindingUtils {
    public static final androidx.databinding.DataBinderMapperImpl mapper = new androidx.databinding.DataBinderMapperImpl();

    private BindingUtils() {
    }
}
