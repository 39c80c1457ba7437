/*
 * Builds FiltersActivityVM instances for dependency injection. get pulls a fresh FiltersDataSource
 * from the stored provider on every call and hands it to newInstance, which just calls the
 * constructor. The two create overloads accept either provider type, wrapping a javax.inject
 * provider first so the factory always holds the dagger.internal kind.
 */
package uk.co.valroro.feature.member.ui.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.member.data.FiltersDataSource;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class FiltersActivityVM_Factory implements Factory<FiltersActivityVM> {
  private final Provider<FiltersDataSource> dataSourceProvider;

  public FiltersActivityVM_Factory(Provider<FiltersDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public FiltersActivityVM get() {
    // Nothing is cached, so each call builds a new view model around whatever the provider returns
    // then.
    return newInstance(dataSourceProvider.get());
  }

  public static FiltersActivityVM_Factory create(Provider<FiltersDataSource> dataSourceProvider) {
    return new FiltersActivityVM_Factory(dataSourceProvider);
  }

  public static FiltersActivityVM_Factory create(
      javax.inject.Provider<FiltersDataSource> dataSourceProvider) {
    return new FiltersActivityVM_Factory(Providers.asDaggerProvider(dataSourceProvider));
  }

  public static FiltersActivityVM newInstance(FiltersDataSource dataSource) {
    return new FiltersActivityVM(dataSource);
  }
}
