/*
 * Builds GetFolderMediaItems from five injected dependencies. get() resolves four of them,
 * RxNetwork, GetPaywall, FolderMapper and AssetMapper, and passes the Retrofit provider on without
 * calling it, so the use case obtains Retrofit itself. One create overload stores Dagger providers
 * directly; the other wraps javax.inject providers with Providers.asDaggerProvider. Every get()
 * call builds a new instance.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.rx.network.RxNetwork;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetFolderMediaItems_Factory implements Factory<GetFolderMediaItems> {
  /**
   * This provider is handed on unresolved; get() never calls get() on it.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RxNetwork> rxNetworkProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<FolderMapper> folderMapperProvider;

  private final Provider<AssetMapper> assetMapperProvider;

  public GetFolderMediaItems_Factory(Provider<Retrofit> retrofitProvider,
      Provider<RxNetwork> rxNetworkProvider, Provider<GetPaywall> getPaywallProvider,
      Provider<FolderMapper> folderMapperProvider, Provider<AssetMapper> assetMapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.rxNetworkProvider = rxNetworkProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.folderMapperProvider = folderMapperProvider;
    this.assetMapperProvider = assetMapperProvider;
  }

  @Override
  public GetFolderMediaItems get() {
    // The argument order must match newInstance: the Retrofit provider first, then network,
    // paywall, folder mapper and asset mapper. The four resolved providers are called once per
    // get().
    return newInstance(retrofitProvider, rxNetworkProvider.get(), getPaywallProvider.get(), folderMapperProvider.get(), assetMapperProvider.get());
  }

  public static GetFolderMediaItems_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<RxNetwork> rxNetworkProvider, Provider<GetPaywall> getPaywallProvider,
      Provider<FolderMapper> folderMapperProvider, Provider<AssetMapper> assetMapperProvider) {
    return new GetFolderMediaItems_Factory(retrofitProvider, rxNetworkProvider, getPaywallProvider, folderMapperProvider, assetMapperProvider);
  }

  public static GetFolderMediaItems_Factory create(javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<RxNetwork> rxNetworkProvider,
      javax.inject.Provider<GetPaywall> getPaywallProvider,
      javax.inject.Provider<FolderMapper> folderMapperProvider,
      javax.inject.Provider<AssetMapper> assetMapperProvider) {
    return new GetFolderMediaItems_Factory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(rxNetworkProvider), Providers.asDaggerProvider(getPaywallProvider), Providers.asDaggerProvider(folderMapperProvider), Providers.asDaggerProvider(assetMapperProvider));
  }

  /**
   * Direct callers must supply a Retrofit provider rather than an instance, followed by the four
   * ready dependencies.
   */
  public static GetFolderMediaItems newInstance(javax.inject.Provider<Retrofit> retrofitProvider,
      RxNetwork rxNetwork, GetPaywall getPaywall, FolderMapper folderMapper,
      AssetMapper assetMapper) {
    return new GetFolderMediaItems(retrofitProvider, rxNetwork, getPaywall, folderMapper, assetMapper);
  }
}
