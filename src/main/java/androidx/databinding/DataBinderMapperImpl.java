package androidx.databinding;

/**
 * What the data-binding compiler generates: the mapper DataBindingUtil creates by name, joining
 * the app's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.ralvatix.play.DataBinderMapperImpl());
    }
}
