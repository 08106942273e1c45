/*
 * Combines mapper lookups into one: the constructor registers the app module's generated mapper
 * with MergedDataBinderMapper, which then answers through it.
 */
package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil loads by name: the app module's mapper, which brings in
 * the mappers of the modules it depends on through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.sj.heartlandx.DataBinderMapperImpl());
  }
}
