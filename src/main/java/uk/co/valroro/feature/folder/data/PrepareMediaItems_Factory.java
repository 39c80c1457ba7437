/*
 * Supplies PrepareMediaItems to Dagger from an RxNetwork and a RedirectHeadRequest. get() resolves
 * both providers, network first, and builds a new instance through newInstance on each call. The
 * create overload taking javax.inject providers wraps them with Providers.asDaggerProvider, so
 * both overloads reach the same constructor.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.network.RedirectHeadRequest;
import uk.co.valroro.lib.rx.network.RxNetwork;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrepareMediaItems_Factory implements Factory<PrepareMediaItems> {
  private final Provider<RxNetwork> rxNetworkProvider;

  private final Provider<RedirectHeadRequest> redirectHeadRequestProvider;

  public PrepareMediaItems_Factory(Provider<RxNetwork> rxNetworkProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    this.rxNetworkProvider = rxNetworkProvider;
    this.redirectHeadRequestProvider = redirectHeadRequestProvider;
  }

  @Override
  public PrepareMediaItems get() {
    // Unlike the Retrofit-based factories here, both dependencies are resolved at once rather than
    // passed on as providers.
    return newInstance(rxNetworkProvider.get(), redirectHeadRequestProvider.get());
  }

  public static PrepareMediaItems_Factory create(Provider<RxNetwork> rxNetworkProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    return new PrepareMediaItems_Factory(rxNetworkProvider, redirectHeadRequestProvider);
  }

  public static PrepareMediaItems_Factory create(
      javax.inject.Provider<RxNetwork> rxNetworkProvider,
      javax.inject.Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    return new PrepareMediaItems_Factory(Providers.asDaggerProvider(rxNetworkProvider), Providers.asDaggerProvider(redirectHeadRequestProvider));
  }

  /**
   * Builds the object directly without providers, using the order of PrepareMediaItems'
   * constructor: network first, then the redirect request.
   */
  public static PrepareMediaItems newInstance(RxNetwork rxNetwork,
      RedirectHeadRequest redirectHeadRequest) {
    return new PrepareMediaItems(rxNetwork, redirectHeadRequest);
  }
}
