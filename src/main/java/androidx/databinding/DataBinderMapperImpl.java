package androidx.databinding;

/**
 * The class DataBindingUtil instantiates ("new androidx.databinding.DataBinderMapperImpl()").
 * Normally generated into the app module by the data binding compiler.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the app module's generated mapper so its layouts resolve to their binding
        // classes.
        addMapper(new com.galrevel.life_sound.DataBinderMapperImpl());
    }
}
