package androidx.databinding;

/** The generated mapper DataBindingUtil loads: it joins the app module's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new eu.dalvifen.floorball.DataBinderMapperImpl());
    }
}
