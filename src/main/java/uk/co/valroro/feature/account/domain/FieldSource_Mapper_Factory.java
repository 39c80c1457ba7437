/*
 * Dagger factory for FieldSource.Mapper, whose single dependency is a FieldType.Mapper. get()
 * resolves that provider and passes the result to newInstance, which calls the constructor.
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
public final class FieldSource_Mapper_Factory implements Factory<FieldSource.Mapper> {
  private final Provider<FieldType.Mapper> fieldTypeMapper;

  public FieldSource_Mapper_Factory(Provider<FieldType.Mapper> fieldTypeMapper) {
    this.fieldTypeMapper = fieldTypeMapper;
  }

  @Override
  public FieldSource.Mapper get() {
    // Resolves the FieldType.Mapper provider on every call and returns a new FieldSource.Mapper
    // each time; nothing is cached.
    return newInstance(fieldTypeMapper.get());
  }

  public static FieldSource_Mapper_Factory create(Provider<FieldType.Mapper> fieldTypeMapper) {
    return new FieldSource_Mapper_Factory(fieldTypeMapper);
  }

  public static FieldSource_Mapper_Factory createFromJavaxProviders(
      final javax.inject.Provider<FieldType.Mapper> fieldTypeMapperProvider) {
    // Adapts a javax.inject.Provider with Providers.asDaggerProvider before storing it, so get()
    // behaves the same whichever provider type was supplied.
    return new FieldSource_Mapper_Factory(Providers.asDaggerProvider(fieldTypeMapperProvider));
  }

  public static FieldSource.Mapper newInstance(FieldType.Mapper fieldTypeMapper) {
    return new FieldSource.Mapper(fieldTypeMapper);
  }
}
