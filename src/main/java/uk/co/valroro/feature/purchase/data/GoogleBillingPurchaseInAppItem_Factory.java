/*
 * Builds GoogleBillingPurchaseInAppItem objects for Dagger from three providers: a
 * BillingClientRx.Factory, a ProcessPurchase and a LogPurchase. The constructor only stores the
 * providers. Each get call asks every provider for a value in that fixed order and hands the three
 * values to newInstance, which calls the constructor. create and createFromJavaxProviders are the
 * two ways to obtain the factory; the latter first adapts javax.inject providers to the Dagger
 * Provider type.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleBillingPurchaseInAppItem_Factory implements Factory<GoogleBillingPurchaseInAppItem> {
  // Stored as a provider rather than a value, so the dependency is fetched only when get runs, and
  // each call receives whatever the provider yields at that moment.
  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  private final Provider<ProcessPurchase> processPurchaseProvider;

  private final Provider<LogPurchase> logPurchaseProvider;

  public GoogleBillingPurchaseInAppItem_Factory(
      Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      Provider<ProcessPurchase> processPurchaseProvider, Provider<LogPurchase> logPurchaseProvider) {
    this.billingClientFactoryProvider = billingClientFactoryProvider;
    this.processPurchaseProvider = processPurchaseProvider;
    this.logPurchaseProvider = logPurchaseProvider;
  }

  @Override
  public GoogleBillingPurchaseInAppItem get() {
    return newInstance(billingClientFactoryProvider.get(), processPurchaseProvider.get(), logPurchaseProvider.get());
  }

  public static GoogleBillingPurchaseInAppItem_Factory create(
      Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      Provider<ProcessPurchase> processPurchaseProvider, Provider<LogPurchase> logPurchaseProvider) {
    return new GoogleBillingPurchaseInAppItem_Factory(billingClientFactoryProvider, processPurchaseProvider, logPurchaseProvider);
  }

  // Wraps each javax.inject provider with Providers.asDaggerProvider, so callers that hold only
  // javax providers end up with the same kind of factory that create would give them.
  public static GoogleBillingPurchaseInAppItem_Factory createFromJavaxProviders(
      javax.inject.Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      javax.inject.Provider<ProcessPurchase> processPurchaseProvider, javax.inject.Provider<LogPurchase> logPurchaseProvider) {
    return new GoogleBillingPurchaseInAppItem_Factory(Providers.<BillingClientRx.Factory>asDaggerProvider(billingClientFactoryProvider), Providers.<ProcessPurchase>asDaggerProvider(processPurchaseProvider), Providers.<LogPurchase>asDaggerProvider(logPurchaseProvider));
  }

  // Static so that code holding ready values can build the item directly without providers; the
  // arguments go to the constructor in this exact order.
  public static GoogleBillingPurchaseInAppItem newInstance(BillingClientRx.Factory billingClientFactory,
      ProcessPurchase processPurchase, LogPurchase logPurchase) {
    return new GoogleBillingPurchaseInAppItem(billingClientFactory, processPurchase, logPurchase);
  }
}
