/*
 * Builds RestoreSubscriptionsAction.ViewModel from three Dagger providers: the
 * RestoreOwnedSubscriptions use case, a BillingClientRx.Factory and the PaywallErrorMapper. get
 * draws one value from each provider in constructor order and passes them to newInstance. The same
 * PaywallErrorMapper binding is also injected into PaywallFragment, so both take their mapper from
 * PaywallErrorMapper_Factory if that is how it is bound.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.lib.billingclient.BillingClientRx;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestoreSubscriptionsAction_ViewModel_Factory implements Factory<RestoreSubscriptionsAction.ViewModel> {
  private final Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider;

  /**
   * Holds a provider of a BillingClientRx.Factory rather than of a billing client, so this factory
   * passes the billing client factory itself to the view model.
   */
  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  private final Provider<PaywallErrorMapper> paywallErrorMapperProvider;

  /**
   * Only stores the providers; nothing is fetched until get runs.
   */
  public RestoreSubscriptionsAction_ViewModel_Factory(
      Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      Provider<PaywallErrorMapper> paywallErrorMapperProvider) {
    this.restoreOwnedSubscriptionsProvider = restoreOwnedSubscriptionsProvider;
    this.billingClientFactoryProvider = billingClientFactoryProvider;
    this.paywallErrorMapperProvider = paywallErrorMapperProvider;
  }

  @Override
  public RestoreSubscriptionsAction.ViewModel get() {
    // Each call makes a new view model and asks every provider again, so reuse of the dependencies
    // depends on their own bindings.
    return newInstance(restoreOwnedSubscriptionsProvider.get(), billingClientFactoryProvider.get(), paywallErrorMapperProvider.get());
  }

  public static RestoreSubscriptionsAction_ViewModel_Factory create(
      Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      Provider<PaywallErrorMapper> paywallErrorMapperProvider) {
    return new RestoreSubscriptionsAction_ViewModel_Factory(restoreOwnedSubscriptionsProvider, billingClientFactoryProvider, paywallErrorMapperProvider);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, keeping the constructor's
   * argument order.
   */
  public static RestoreSubscriptionsAction_ViewModel_Factory createFromJavax(
      javax.inject.Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider,
      javax.inject.Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      javax.inject.Provider<PaywallErrorMapper> paywallErrorMapperProvider) {
    return new RestoreSubscriptionsAction_ViewModel_Factory(Providers.asDaggerProvider(restoreOwnedSubscriptionsProvider), Providers.asDaggerProvider(billingClientFactoryProvider), Providers.asDaggerProvider(paywallErrorMapperProvider));
  }

  /**
   * Static entry for building the view model directly from values already in hand, bypassing the
   * providers.
   */
  public static RestoreSubscriptionsAction.ViewModel newInstance(
      RestoreOwnedSubscriptions restoreOwnedSubscriptions, BillingClientRx.Factory billingClientFactory,
      PaywallErrorMapper paywallErrorMapper) {
    return new RestoreSubscriptionsAction.ViewModel(restoreOwnedSubscriptions, billingClientFactory, paywallErrorMapper);
  }
}
