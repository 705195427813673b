package androidx.databinding;

/**
 * The app's merged mapper, as the data-binding compiler generates it: the app's
 * LayoutDataBinderMapper and, through it, the mappers of its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new unnamed.LayoutDataBinderMapper());
    }
}
