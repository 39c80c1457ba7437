/*
 * Builds GoogleBillingPurchaseItem objects for Dagger from six providers: a billing client
 * factory, a billing flow params factory, purchase processing, purchase logging, and the create
 * and remove payment lock operations from the domain package. The constructor only stores the
 * providers, and nothing is resolved until get. get pulls one value from each provider in the
 * declared order and passes them to newInstance. create mirrors the constructor,
 * createFromJavaxProviders adapts javax.inject providers first, and newInstance lets callers build
 * the item from values they already hold.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.purchase.domain.CreatePaymentLock;
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock;
import uk.co.valroro.lib.billingclient.BillingClientRx;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleBillingPurchaseItem_Factory implements Factory<GoogleBillingPurchaseItem> {
  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  // Bound to BillingFlowParamsFactory, the type whose own factory in this package builds a new
  // instance on each get.
  private final Provider<BillingFlowParamsFactory> billingFlowParamsFactoryProvider;

  private final Provider<ProcessPurchase> processPurchaseProvider;

  private final Provider<LogPurchase> logPurchaseProvider;

  // Typed by the domain interfaces CreatePaymentLock and RemovePaymentLock rather than by the
  // network classes of similar name in this package, so this factory does not fix which
  // implementation the item receives.
  private final Provider<CreatePaymentLock> createPaymentLockProvider;

  private final Provider<RemovePaymentLock> removePaymentLockProvider;

  public GoogleBillingPurchaseItem_Factory(
      Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      Provider<BillingFlowParamsFactory> billingFlowParamsFactoryProvider,
      Provider<ProcessPurchase> processPurchaseProvider, Provider<LogPurchase> logPurchaseProvider,
      Provider<CreatePaymentLock> createPaymentLockProvider,
      Provider<RemovePaymentLock> removePaymentLockProvider) {
    this.billingClientFactoryProvider = billingClientFactoryProvider;
    this.billingFlowParamsFactoryProvider = billingFlowParamsFactoryProvider;
    this.processPurchaseProvider = processPurchaseProvider;
    this.logPurchaseProvider = logPurchaseProvider;
    this.createPaymentLockProvider = createPaymentLockProvider;
    this.removePaymentLockProvider = removePaymentLockProvider;
  }

  @Override
  public GoogleBillingPurchaseItem get() {
    // Asks each of the six providers once per call, in constructor order. If any provider throws,
    // the build stops before the GoogleBillingPurchaseItem constructor runs, and no partly built
    // item is returned.
    return newInstance(billingClientFactoryProvider.get(), billingFlowParamsFactoryProvider.get(), processPurchaseProvider.get(), logPurchaseProvider.get(), createPaymentLockProvider.get(), removePaymentLockProvider.get());
  }

  public static GoogleBillingPurchaseItem_Factory create(
      Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      Provider<BillingFlowParamsFactory> billingFlowParamsFactoryProvider,
      Provider<ProcessPurchase> processPurchaseProvider, Provider<LogPurchase> logPurchaseProvider,
      Provider<CreatePaymentLock> createPaymentLockProvider,
      Provider<RemovePaymentLock> removePaymentLockProvider) {
    return new GoogleBillingPurchaseItem_Factory(billingClientFactoryProvider, billingFlowParamsFactoryProvider, processPurchaseProvider, logPurchaseProvider, createPaymentLockProvider, removePaymentLockProvider);
  }

  // Each of the six javax.inject providers is wrapped by Providers.asDaggerProvider before the
  // constructor stores it. The wrapped providers are then resolved lazily in get, exactly as with
  // create.
  public static GoogleBillingPurchaseItem_Factory createFromJavaxProviders(
      javax.inject.Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      javax.inject.Provider<BillingFlowParamsFactory> billingFlowParamsFactoryProvider,
      javax.inject.Provider<ProcessPurchase> processPurchaseProvider,
      javax.inject.Provider<LogPurchase> logPurchaseProvider,
      javax.inject.Provider<CreatePaymentLock> createPaymentLockProvider,
      javax.inject.Provider<RemovePaymentLock> removePaymentLockProvider) {
    return new GoogleBillingPurchaseItem_Factory(Providers.<BillingClientRx.Factory>asDaggerProvider(billingClientFactoryProvider), Providers.<BillingFlowParamsFactory>asDaggerProvider(billingFlowParamsFactoryProvider), Providers.<ProcessPurchase>asDaggerProvider(processPurchaseProvider), Providers.<LogPurchase>asDaggerProvider(logPurchaseProvider), Providers.<CreatePaymentLock>asDaggerProvider(createPaymentLockProvider), Providers.<RemovePaymentLock>asDaggerProvider(removePaymentLockProvider));
  }

  // Lets callers build the item from ready values and skip the providers. The six arguments must
  // be given in the same order that get resolves them.
  public static GoogleBillingPurchaseItem newInstance(BillingClientRx.Factory billingClientFactory,
      BillingFlowParamsFactory billingFlowParamsFactory, ProcessPurchase processPurchase,
      LogPurchase logPurchase, CreatePaymentLock createPaymentLock,
      RemovePaymentLock removePaymentLock) {
    return new GoogleBillingPurchaseItem(billingClientFactory, billingFlowParamsFactory, processPurchase, logPurchase, createPaymentLock, removePaymentLock);
  }
}
