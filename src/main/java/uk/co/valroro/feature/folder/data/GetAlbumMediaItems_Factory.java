/*
 * Builds GetAlbumMediaItems for Dagger from an RxNetwork and a Retrofit provider. The create
 * overload for javax.inject providers wraps both with Providers.asDaggerProvider before storing
 * them.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.lib.rx.network.RxNetwork;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAlbumMediaItems_Factory implements Factory<GetAlbumMediaItems> {
  private final Provider<RxNetwork> rxNetworkProvider;

  private final Provider<Retrofit> retrofitProvider;

  public GetAlbumMediaItems_Factory(Provider<RxNetwork> rxNetworkProvider,
      Provider<Retrofit> retrofitProvider) {
    this.rxNetworkProvider = rxNetworkProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetAlbumMediaItems get() {
    // RxNetwork is resolved here, but the Retrofit provider is passed on without being called, so
    // GetAlbumMediaItems decides when to obtain Retrofit.
    return newInstance(rxNetworkProvider.get(), retrofitProvider);
  }

  public static GetAlbumMediaItems_Factory create(Provider<RxNetwork> rxNetworkProvider,
      Provider<Retrofit> retrofitProvider) {
    return new GetAlbumMediaItems_Factory(rxNetworkProvider, retrofitProvider);
  }

  public static GetAlbumMediaItems_Factory create(
      javax.inject.Provider<RxNetwork> rxNetworkProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new GetAlbumMediaItems_Factory(Providers.asDaggerProvider(rxNetworkProvider), Providers.asDaggerProvider(retrofitProvider));
  }

  /**
   * The second parameter is a provider, not a Retrofit instance, so direct callers must pass a
   * provider as well.
   */
  public static GetAlbumMediaItems newInstance(RxNetwork rxNetwork,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new GetAlbumMediaItems(rxNetwork, retrofitProvider);
  }
}
