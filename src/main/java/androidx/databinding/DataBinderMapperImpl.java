package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates: the app's own mapper, which brings in the libraries'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Layout lookups this class cannot answer go to the app's generated mapper.
    addMapper(new com.zendemex.photoassistant.DataBinderMapperImpl());
  }
}
