/*
 * Builds SelectCommunityViewModel instances from three providers: server URL storage,
 * configuration and error mapping. get() resolves all three in constructor order and hands them to
 * newInstance. create and createFromJavaxProviders differ only in which provider type the factory
 * starts from. No state is kept beyond the providers, so each get() yields a new view model.
 */
package uk.co.valroro.feature.account.ui.register;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.error.ErrorMapper;
import uk.co.valroro.lib.network.InMemoryServerUrlStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelectCommunityViewModel_Factory implements Factory<SelectCommunityViewModel> {
  private final Provider<InMemoryServerUrlStorage> inMemoryServerUrlStorage;

  private final Provider<GetConfiguration> configuration;

  private final Provider<ErrorMapper> errorMapper;

  public SelectCommunityViewModel_Factory(
      Provider<InMemoryServerUrlStorage> inMemoryServerUrlStorage,
      Provider<GetConfiguration> configuration, Provider<ErrorMapper> errorMapper) {
    this.inMemoryServerUrlStorage = inMemoryServerUrlStorage;
    this.configuration = configuration;
    this.errorMapper = errorMapper;
  }

  @Override
  public SelectCommunityViewModel get() {
    // The providers are resolved afresh on each call, so whether one InMemoryServerUrlStorage is
    // shared between view models depends on how its provider is bound, not on this factory.
    return newInstance(inMemoryServerUrlStorage.get(), configuration.get(), errorMapper.get());
  }

  public static SelectCommunityViewModel_Factory create(
      Provider<InMemoryServerUrlStorage> inMemoryServerUrlStorage,
      Provider<GetConfiguration> configuration, Provider<ErrorMapper> errorMapper) {
    return new SelectCommunityViewModel_Factory(inMemoryServerUrlStorage, configuration, errorMapper);
  }

  public static SelectCommunityViewModel_Factory createFromJavaxProviders(
      javax.inject.Provider<InMemoryServerUrlStorage> inMemoryServerUrlStorage,
      javax.inject.Provider<GetConfiguration> configuration,
      javax.inject.Provider<ErrorMapper> errorMapper) {
    // Adapts each javax.inject provider with Providers.asDaggerProvider, keeping the constructor's
    // argument order.
    return new SelectCommunityViewModel_Factory(Providers.asDaggerProvider(inMemoryServerUrlStorage), Providers.asDaggerProvider(configuration), Providers.asDaggerProvider(errorMapper));
  }

  public static SelectCommunityViewModel newInstance(
      InMemoryServerUrlStorage inMemoryServerUrlStorage, GetConfiguration configuration,
      ErrorMapper errorMapper) {
    return new SelectCommunityViewModel(inMemoryServerUrlStorage, configuration, errorMapper);
  }
}
