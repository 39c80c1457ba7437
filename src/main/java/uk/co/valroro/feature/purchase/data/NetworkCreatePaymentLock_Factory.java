/*
 * Builds NetworkCreatePaymentLock objects for Dagger from a Gson instance, a PaymentLockStorage, a
 * GetConfiguration and a PaywallLockApi provider. get resolves the first three at build time but
 * passes the PaywallLockApi provider itself, so the lock object decides when, and how often, to
 * obtain the API. createFromJavaxProviders adapts javax.inject providers first. newInstance takes
 * that last dependency as a javax.inject.Provider to match.
 */
package uk.co.valroro.feature.purchase.data;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class NetworkCreatePaymentLock_Factory implements Factory<NetworkCreatePaymentLock> {
  private final Provider<Gson> gsonProvider;

  private final Provider<PaymentLockStorage> paymentLockStorageProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  /**
   * Unlike the other three fields, this provider is never resolved in this class. It is handed on
   * as is, so the API is obtained only when the created object asks for it.
   */
  private final Provider<PaywallLockApi> paywallLockApiProvider;

  public NetworkCreatePaymentLock_Factory(Provider<Gson> gsonProvider,
      Provider<PaymentLockStorage> paymentLockStorageProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<PaywallLockApi> paywallLockApiProvider) {
    this.gsonProvider = gsonProvider;
    this.paymentLockStorageProvider = paymentLockStorageProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.paywallLockApiProvider = paywallLockApiProvider;
  }

  @Override
  public NetworkCreatePaymentLock get() {
    // Passing the Dagger provider where newInstance expects a javax.inject.Provider compiles
    // because the Dagger Provider type extends it, so no adapter is needed in this direction.
    return newInstance(gsonProvider.get(), paymentLockStorageProvider.get(), getConfigurationProvider.get(), paywallLockApiProvider);
  }

  public static NetworkCreatePaymentLock_Factory create(Provider<Gson> gsonProvider,
      Provider<PaymentLockStorage> paymentLockStorageProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkCreatePaymentLock_Factory(gsonProvider, paymentLockStorageProvider, getConfigurationProvider, paywallLockApiProvider);
  }

  public static NetworkCreatePaymentLock_Factory createFromJavaxProviders(
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<PaymentLockStorage> paymentLockStorageProvider,
      javax.inject.Provider<GetConfiguration> getConfigurationProvider,
      javax.inject.Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkCreatePaymentLock_Factory(Providers.<Gson>asDaggerProvider(gsonProvider), Providers.<PaymentLockStorage>asDaggerProvider(paymentLockStorageProvider), Providers.<GetConfiguration>asDaggerProvider(getConfigurationProvider), Providers.<PaywallLockApi>asDaggerProvider(paywallLockApiProvider));
  }

  /**
   * Takes the API as a provider, not as a value, so direct callers must also supply something that
   * can be asked for the API later.
   */
  public static NetworkCreatePaymentLock newInstance(Gson gson,
      PaymentLockStorage paymentLockStorage, GetConfiguration getConfiguration,
      javax.inject.Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkCreatePaymentLock(gson, paymentLockStorage, getConfiguration, paywallLockApiProvider);
  }
}
