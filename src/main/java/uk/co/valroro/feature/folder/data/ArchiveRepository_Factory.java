/*
 * Builds ArchiveRepository from six injected dependencies. get() resolves five of them at once,
 * but it passes the Retrofit provider on without calling it. The repository therefore receives a
 * javax.inject.Provider<Retrofit> and obtains the Retrofit instance itself. The two create
 * overloads differ only in whether the providers are Dagger's own or javax.inject ones, and the
 * javax.inject ones are wrapped with Providers.asDaggerProvider.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArchiveRepository_Factory implements Factory<ArchiveRepository> {
  /**
   * This provider is stored and handed on as a provider; this class never calls get() on it.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<AssetMapper> assetMapperProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<MetaDto.Mapper> metaDtoMapperProvider;

  private final Provider<FolderMapper> folderMapperProvider;

  public ArchiveRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<AssetMapper> assetMapperProvider, Provider<GetPaywall> getPaywallProvider,
      Provider<MetaDto.Mapper> metaDtoMapperProvider, Provider<FolderMapper> folderMapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.assetMapperProvider = assetMapperProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.metaDtoMapperProvider = metaDtoMapperProvider;
    this.folderMapperProvider = folderMapperProvider;
  }

  @Override
  public ArchiveRepository get() {
    // retrofitProvider goes in as is, because newInstance accepts a javax.inject.Provider and
    // Dagger's Provider type is accepted there. The other five providers are called here, so those
    // objects are obtained each time a repository is created.
    return newInstance(retrofitProvider, getConfigurationProvider.get(), assetMapperProvider.get(), getPaywallProvider.get(), metaDtoMapperProvider.get(), folderMapperProvider.get());
  }

  public static ArchiveRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<AssetMapper> assetMapperProvider, Provider<GetPaywall> getPaywallProvider,
      Provider<MetaDto.Mapper> metaDtoMapperProvider, Provider<FolderMapper> folderMapperProvider) {
    return new ArchiveRepository_Factory(retrofitProvider, getConfigurationProvider, assetMapperProvider, getPaywallProvider, metaDtoMapperProvider, folderMapperProvider);
  }

  public static ArchiveRepository_Factory create(javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<GetConfiguration> getConfigurationProvider,
      javax.inject.Provider<AssetMapper> assetMapperProvider,
      javax.inject.Provider<GetPaywall> getPaywallProvider,
      javax.inject.Provider<MetaDto.Mapper> metaDtoMapperProvider,
      javax.inject.Provider<FolderMapper> folderMapperProvider) {
    return new ArchiveRepository_Factory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(getConfigurationProvider), Providers.asDaggerProvider(assetMapperProvider), Providers.asDaggerProvider(getPaywallProvider), Providers.asDaggerProvider(metaDtoMapperProvider), Providers.asDaggerProvider(folderMapperProvider));
  }

  /**
   * Callers that build the repository directly must supply a Retrofit provider, not a Retrofit
   * instance. The remaining five arguments follow the repository constructor's order.
   */
  public static ArchiveRepository newInstance(javax.inject.Provider<Retrofit> retrofitProvider,
      GetConfiguration getConfiguration, AssetMapper assetMapper, GetPaywall getPaywall,
      MetaDto.Mapper metaDtoMapper, FolderMapper folderMapper) {
    return new ArchiveRepository(retrofitProvider, getConfiguration, assetMapper, getPaywall, metaDtoMapper, folderMapper);
  }
}
