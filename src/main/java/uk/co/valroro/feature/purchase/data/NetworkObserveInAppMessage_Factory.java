/*
 * Builds NetworkObserveInAppMessage objects for Dagger from a single BillingClientRx.Factory
 * provider, which is resolved once per get call and passed to newInstance. The same billing client
 * factory type also feeds both Google billing purchase item factories in this package.
 * createFromJavaxProviders adapts a javax.inject provider before storing it.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.billingclient.BillingClientRx;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class NetworkObserveInAppMessage_Factory implements Factory<NetworkObserveInAppMessage> {
  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  public NetworkObserveInAppMessage_Factory(
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    this.billingClientFactoryProvider = billingClientFactoryProvider;
  }

  @Override
  public NetworkObserveInAppMessage get() {
    // Unlike the payment lock factories, this one resolves its dependency here, so the built
    // object receives the billing client factory itself rather than a provider of it.
    return newInstance(billingClientFactoryProvider.get());
  }

  public static NetworkObserveInAppMessage_Factory create(
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    return new NetworkObserveInAppMessage_Factory(billingClientFactoryProvider);
  }

  public static NetworkObserveInAppMessage_Factory createFromJavaxProviders(
      javax.inject.Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    return new NetworkObserveInAppMessage_Factory(Providers.<BillingClientRx.Factory>asDaggerProvider(billingClientFactoryProvider));
  }

  public static NetworkObserveInAppMessage newInstance(BillingClientRx.Factory billingClientFactory) {
    return new NetworkObserveInAppMessage(billingClientFactory);
  }
}
