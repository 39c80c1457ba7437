/*
 * Dagger factory that builds NetworkGetInAppProducts from a billing client factory and Retrofit.
 * get() pulls both from the stored providers, while the static newInstance lets callers build one
 * from values they already hold.
 */
package uk.co.valroro.feature.iap.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.lib.billingclient.BillingClientRx;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkGetInAppProducts_Factory implements Factory<NetworkGetInAppProducts> {
  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkGetInAppProducts_Factory(Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      Provider<Retrofit> retrofitProvider) {
    this.billingClientFactoryProvider = billingClientFactoryProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override // javax.inject.Provider
  public NetworkGetInAppProducts get() {
    // The billing client factory is resolved now, but Retrofit is handed over as a provider, so
    // this call never obtains a Retrofit instance.
    return newInstance(this.billingClientFactoryProvider.get(), this.retrofitProvider);
  }

  public static NetworkGetInAppProducts_Factory create(Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkGetInAppProducts_Factory(billingClientFactoryProvider, retrofitProvider);
  }

  public static NetworkGetInAppProducts_Factory createWithJavaxProviders(
      javax.inject.Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Works like create, but each javax provider first goes through Providers.a so that it fits
    // the constructor's parameter types.
    return new NetworkGetInAppProducts_Factory(Providers.asDaggerProvider(billingClientFactoryProvider), Providers.asDaggerProvider(retrofitProvider));
  }

  /**
   * Builds a fresh instance on every call; nothing is cached here.
   */
  public static NetworkGetInAppProducts newInstance(BillingClientRx.Factory billingClientFactory,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkGetInAppProducts(billingClientFactory, retrofitProvider);
  }
}
