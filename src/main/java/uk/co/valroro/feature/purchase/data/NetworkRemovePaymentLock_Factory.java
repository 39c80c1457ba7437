/*
 * Builds NetworkRemovePaymentLock objects for Dagger from a PaymentLockStorage, a GetConfiguration
 * and a PaywallLockApi provider. It keeps the same split as the create-lock factory: storage and
 * configuration are resolved in get, while the API provider is passed through untouched for the
 * object to call later. Unlike that factory, it takes no Gson.
 */
package uk.co.valroro.feature.purchase.data;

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
public final class NetworkRemovePaymentLock_Factory implements Factory<NetworkRemovePaymentLock> {
  private final Provider<PaymentLockStorage> paymentLockStorageProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  /**
   * Only this field reaches the built object as a provider. Turning it into a resolved value would
   * also mean changing the signature of newInstance and the constructor it calls.
   */
  private final Provider<PaywallLockApi> paywallLockApiProvider;

  public NetworkRemovePaymentLock_Factory(Provider<PaymentLockStorage> paymentLockStorageProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<PaywallLockApi> paywallLockApiProvider) {
    this.paymentLockStorageProvider = paymentLockStorageProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.paywallLockApiProvider = paywallLockApiProvider;
  }

  @Override
  public NetworkRemovePaymentLock get() {
    // Resolves storage before configuration, matching the constructor's argument order; both are
    // fetched again on every call.
    return newInstance(paymentLockStorageProvider.get(), getConfigurationProvider.get(), paywallLockApiProvider);
  }

  public static NetworkRemovePaymentLock_Factory create(
      Provider<PaymentLockStorage> paymentLockStorageProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkRemovePaymentLock_Factory(paymentLockStorageProvider, getConfigurationProvider, paywallLockApiProvider);
  }

  /**
   * Each of the three javax.inject providers is adapted with Providers.asDaggerProvider, so the
   * stored fields have the same types as those given through create.
   */
  public static NetworkRemovePaymentLock_Factory createFromJavaxProviders(
      javax.inject.Provider<PaymentLockStorage> paymentLockStorageProvider,
      javax.inject.Provider<GetConfiguration> getConfigurationProvider,
      javax.inject.Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkRemovePaymentLock_Factory(Providers.<PaymentLockStorage>asDaggerProvider(paymentLockStorageProvider), Providers.<GetConfiguration>asDaggerProvider(getConfigurationProvider), Providers.<PaywallLockApi>asDaggerProvider(paywallLockApiProvider));
  }

  /**
   * Direct callers pass resolved storage and configuration, but a javax.inject provider for the
   * API.
   */
  public static NetworkRemovePaymentLock newInstance(PaymentLockStorage paymentLockStorage,
      GetConfiguration getConfiguration,
      javax.inject.Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkRemovePaymentLock(paymentLockStorage, getConfiguration, paywallLockApiProvider);
  }
}
