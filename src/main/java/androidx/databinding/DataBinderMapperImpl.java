// Stands in for the mapper AGP's data-binding compiler generates; DataBindingUtil instantiates it.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bravadex.strategyassist.DataBinderMapperImpl());
  }
}
