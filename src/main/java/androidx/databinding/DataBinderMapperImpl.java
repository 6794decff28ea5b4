package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads, in the form the data-binding compiler generates:
 * it merges the app module's mapper with the base library's. The app module's mapper is added by
 * its package (MergedDataBinderMapper's feature form, which appends ".DataBinderMapperImpl"), so
 * it is loaded when a layout is first looked up; its dependencies come in through
 * collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalreto.base.DataBinderMapperImpl());
        addMapper("com.fenvolor.mm.reader");
    }
}
