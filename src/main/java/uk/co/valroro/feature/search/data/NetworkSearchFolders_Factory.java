/*
 * Supplies NetworkSearchFolders to Dagger by combining six dependency providers. Retrofit and
 * SearchApi travel to the built object as providers and are left unresolved. The folder mapper,
 * meta mapper, paywall and configuration are each fetched once per get() call and passed as plain
 * objects. The two static builders accept Dagger or javax.inject providers and lead to the same
 * constructor, so the argument order there must match the field order that get() relies on.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.folder.data.FolderMapper;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkSearchFolders_Factory implements Factory<NetworkSearchFolders> {
  private final Provider<Retrofit> retrofit;

  private final Provider<SearchApi> searchApi;

  private final Provider<FolderMapper> folderMapper;

  private final Provider<MetaDto.Mapper> metaDtoMapper;

  private final Provider<GetPaywall> paywall;

  private final Provider<GetConfiguration> configuration;

  public NetworkSearchFolders_Factory(Provider<Retrofit> retrofit, Provider<SearchApi> searchApi,
      Provider<FolderMapper> folderMapper, Provider<MetaDto.Mapper> metaDtoMapper,
      Provider<GetPaywall> paywall, Provider<GetConfiguration> configuration) {
    this.retrofit = retrofit;
    this.searchApi = searchApi;
    this.folderMapper = folderMapper;
    this.metaDtoMapper = metaDtoMapper;
    this.paywall = paywall;
    this.configuration = configuration;
  }

  public static NetworkSearchFolders_Factory create(Provider<Retrofit> retrofit,
      Provider<SearchApi> searchApi, Provider<FolderMapper> folderMapper,
      Provider<MetaDto.Mapper> metaDtoMapper, Provider<GetPaywall> paywall,
      Provider<GetConfiguration> configuration) {
    return new NetworkSearchFolders_Factory(retrofit, searchApi, folderMapper,
        metaDtoMapper, paywall, configuration);
  }

  /**
   * Each javax.inject provider is wrapped by Providers.asDaggerProvider, and the wrapped list
   * keeps the retrofit, searchApi, folderMapper, metaDtoMapper, paywall, configuration order that
   * the constructor expects.
   */
  public static NetworkSearchFolders_Factory createFromProviders(
      javax.inject.Provider<Retrofit> retrofit, javax.inject.Provider<SearchApi> searchApi,
      javax.inject.Provider<FolderMapper> folderMapper,
      javax.inject.Provider<MetaDto.Mapper> metaDtoMapper,
      javax.inject.Provider<GetPaywall> paywall,
      javax.inject.Provider<GetConfiguration> configuration) {
    return new NetworkSearchFolders_Factory(Providers.asDaggerProvider(retrofit), Providers.asDaggerProvider(searchApi), Providers.asDaggerProvider(folderMapper), Providers.asDaggerProvider(metaDtoMapper), Providers.asDaggerProvider(paywall), Providers.asDaggerProvider(configuration));
  }

  /**
   * Takes the two network-facing dependencies as providers and the rest as instances, matching
   * what the NetworkSearchFolders constructor accepts.
   */
  public static NetworkSearchFolders newInstance(javax.inject.Provider<Retrofit> retrofit,
      javax.inject.Provider<SearchApi> searchApi, FolderMapper folderMapper, MetaDto.Mapper metaDtoMapper,
      GetPaywall paywall, GetConfiguration configuration) {
    return new NetworkSearchFolders(retrofit, searchApi, folderMapper, metaDtoMapper, paywall, configuration);
  }

  /**
   * Builds a new NetworkSearchFolders per call. The configuration and paywall objects it gets are
   * whatever their providers return at that moment, which may be shared or new depending on their
   * own bindings.
   */
  @Override
  public NetworkSearchFolders get() {
    return newInstance(retrofit, searchApi, folderMapper.get(), metaDtoMapper.get(), paywall.get(), configuration.get());
  }
}
