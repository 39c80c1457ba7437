/*
 * Dagger factory for FilterSource.Mapper, which depends on a FieldSource.Mapper.
 * FieldSource.Mapper's own factory in turn needs a FieldType.Mapper. get() resolves the provider
 * and passes the mapper to newInstance.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FilterSource_Mapper_Factory implements Factory<FilterSource.Mapper> {
  private final Provider<FieldSource.Mapper> fieldSourceMapper;

  public FilterSource_Mapper_Factory(Provider<FieldSource.Mapper> fieldSourceMapper) {
    this.fieldSourceMapper = fieldSourceMapper;
  }

  @Override
  public FilterSource.Mapper get() {
    // Resolves the provider on every call, so each new FilterSource.Mapper receives whatever the
    // FieldSource.Mapper provider returns at that moment. Nothing is cached here.
    return newInstance(fieldSourceMapper.get());
  }

  public static FilterSource_Mapper_Factory create(
      Provider<FieldSource.Mapper> fieldSourceMapper) {
    return new FilterSource_Mapper_Factory(fieldSourceMapper);
  }

  public static FilterSource_Mapper_Factory createFromJavaxProviders(
      final javax.inject.Provider<FieldSource.Mapper> fieldSourceMapperProvider) {
    // Wraps the javax.inject.Provider with Providers.asDaggerProvider so it can be stored in the
    // Dagger-typed field.
    return new FilterSource_Mapper_Factory(Providers.asDaggerProvider(fieldSourceMapperProvider));
  }

  public static FilterSource.Mapper newInstance(FieldSource.Mapper fieldSourceMapper) {
    return new FilterSource.Mapper(fieldSourceMapper);
  }
}
