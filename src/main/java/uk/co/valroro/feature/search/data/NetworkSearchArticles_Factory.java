/*
 * Builds NetworkSearchArticles instances for Dagger's object graph by holding one provider per
 * constructor dependency and combining them in get(). Retrofit and SearchApi are passed through as
 * providers, so the built object receives them unresolved and can fetch them itself later. The
 * asset mapper, meta mapper and paywall are resolved once per get() call. A factory can be made
 * with create from Dagger providers or with createFromProviders from javax.inject providers, and
 * both end in the same constructor.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.folder.data.AssetMapper;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkSearchArticles_Factory implements Factory<NetworkSearchArticles> {
  private final Provider<Retrofit> retrofit;

  private final Provider<SearchApi> searchApi;

  private final Provider<AssetMapper> assetMapper;

  private final Provider<MetaDto.Mapper> metaDtoMapper;

  private final Provider<GetPaywall> paywall;

  public NetworkSearchArticles_Factory(Provider<Retrofit> retrofit, Provider<SearchApi> searchApi,
      Provider<AssetMapper> assetMapper, Provider<MetaDto.Mapper> metaDtoMapper,
      Provider<GetPaywall> paywall) {this.retrofit = retrofit;
    this.searchApi = searchApi;
    this.assetMapper = assetMapper;
    this.metaDtoMapper = metaDtoMapper;
    this.paywall = paywall;}

  public static NetworkSearchArticles_Factory create(Provider<Retrofit> retrofit,
      Provider<SearchApi> searchApi, Provider<AssetMapper> assetMapper,
      Provider<MetaDto.Mapper> metaDtoMapper, Provider<GetPaywall> paywall) {
    return new NetworkSearchArticles_Factory(retrofit, searchApi, assetMapper,
        metaDtoMapper, paywall);
  }

  /**
   * Adapts each javax.inject provider with Providers.asDaggerProvider, so the fields keep a single
   * provider type whichever builder made the factory.
   */
  public static NetworkSearchArticles_Factory createFromProviders(
      javax.inject.Provider<Retrofit> retrofit, javax.inject.Provider<SearchApi> searchApi,
      javax.inject.Provider<AssetMapper> assetMapper,
      javax.inject.Provider<MetaDto.Mapper> metaDtoMapper,
      javax.inject.Provider<GetPaywall> paywall) {
    return new NetworkSearchArticles_Factory(Providers.asDaggerProvider(retrofit), Providers.asDaggerProvider(searchApi), Providers.asDaggerProvider(assetMapper), Providers.asDaggerProvider(metaDtoMapper), Providers.asDaggerProvider(paywall));
  }

  public static NetworkSearchArticles newInstance(javax.inject.Provider<Retrofit> retrofit,
      javax.inject.Provider<SearchApi> searchApi, AssetMapper assetMapper, MetaDto.Mapper metaDtoMapper,
      GetPaywall paywall) {
    return new NetworkSearchArticles(retrofit, searchApi, assetMapper, metaDtoMapper, paywall);
  }

  /**
   * Every call builds a new NetworkSearchArticles and keeps no instance here, so whether one
   * object is shared depends on how the graph wraps this factory.
   */
  @Override
  public NetworkSearchArticles get() {
    return newInstance(retrofit, searchApi, assetMapper.get(), metaDtoMapper.get(), paywall.get());
  }
}
