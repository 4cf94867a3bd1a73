package androidx.databinding;

/**
 * What the data-binding compiler generates for the app module: DataBindingUtil creates this
 * class by name, and it merges the app's own mapper (which in turn brings the adapters library's
 * mapper through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixbenex.lovers.DataBinderMapperImpl());
  }
}
