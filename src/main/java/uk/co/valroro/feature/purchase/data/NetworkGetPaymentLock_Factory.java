/*
 * Builds NetworkGetPaymentLock objects for Dagger from a GetConfiguration and a PaywallLockApi
 * provider. get resolves the configuration at build time but passes the API provider through
 * unresolved, which leaves the built object to fetch the API when it needs it.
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
public final class NetworkGetPaymentLock_Factory implements Factory<NetworkGetPaymentLock> {
  private final Provider<GetConfiguration> getConfigurationProvider;

  /**
   * Never resolved in this class, so building the lock object does not by itself call get on the
   * API provider.
   */
  private final Provider<PaywallLockApi> paywallLockApiProvider;

  public NetworkGetPaymentLock_Factory(Provider<GetConfiguration> getConfigurationProvider,
      Provider<PaywallLockApi> paywallLockApiProvider) {
    this.getConfigurationProvider = getConfigurationProvider;
    this.paywallLockApiProvider = paywallLockApiProvider;
  }

  @Override
  public NetworkGetPaymentLock get() {
    // Only GetConfiguration is resolved here. An exception from its provider stops the build,
    // while any failure in obtaining the API appears later, when the object asks for it.
    return newInstance(getConfigurationProvider.get(), paywallLockApiProvider);
  }

  public static NetworkGetPaymentLock_Factory create(
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkGetPaymentLock_Factory(getConfigurationProvider, paywallLockApiProvider);
  }

  public static NetworkGetPaymentLock_Factory createFromJavaxProviders(
      javax.inject.Provider<GetConfiguration> getConfigurationProvider,
      javax.inject.Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkGetPaymentLock_Factory(Providers.<GetConfiguration>asDaggerProvider(getConfigurationProvider), Providers.<PaywallLockApi>asDaggerProvider(paywallLockApiProvider));
  }

  /**
   * Direct callers pass a resolved configuration but a javax.inject provider for the API.
   */
  public static NetworkGetPaymentLock newInstance(GetConfiguration getConfiguration,
      javax.inject.Provider<PaywallLockApi> paywallLockApiProvider) {
    return new NetworkGetPaymentLock(getConfiguration, paywallLockApiProvider);
  }
}
