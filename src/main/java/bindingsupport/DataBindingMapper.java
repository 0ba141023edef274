package bindingsupport;

/** The mapper DataBindingUtil binds layouts with. */
public final class DataBindingMapper {
    public static final androidx.databinding.DataBinderMapperImpl mapper = bindingkit.BindingUtils.mapper;

    private DataBindingMapper() {
    }
}
