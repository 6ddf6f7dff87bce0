package androidx.databinding;

/**
 * What the data binding compiler generates per app; DataBindingUtil creates it on start.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralnerel.betwayandroidapps.DataBinderMapperImpl());
  }
}
