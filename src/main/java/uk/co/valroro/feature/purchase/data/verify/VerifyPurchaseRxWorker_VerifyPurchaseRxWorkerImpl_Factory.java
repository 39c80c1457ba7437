/*
 * Builds VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl objects, the nested implementation
 * inside VerifyPurchaseRxWorker, from an Application, a VerifyPurchase and a
 * BillingClientRx.Factory. Its dependencies match those of the RestoreOwnedSubscriptionsImpl
 * factory in type and order. The providers are captured at construction and resolved only in
 * get(), which hands the three values to newInstance. create and createFromJavax are the entry
 * points that produce this factory.
 */
package uk.co.valroro.feature.purchase.data.verify;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase;
import uk.co.valroro.lib.billingclient.BillingClientRx;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory implements Factory<VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl> {
  /**
   * The constructor only assigns fields, so building this factory never creates an Application, a
   * VerifyPurchase or a billing client factory.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<VerifyPurchase> verifyPurchaseProvider;

  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  public VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory(
      Provider<Application> applicationProvider,
      Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.verifyPurchaseProvider = verifyPurchaseProvider;
    this.billingClientFactoryProvider = billingClientFactoryProvider;
  }

  @Override
  public VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl get() {
    // Arguments are resolved left to right, starting with the Application, and a new worker
    // implementation is constructed on every call.
    return newInstance(applicationProvider.get(), verifyPurchaseProvider.get(), billingClientFactoryProvider.get());
  }

  public static VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<VerifyPurchase> verifyPurchaseProvider,
      javax.inject.Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    // asDaggerProvider adapts each javax.inject provider so the single constructor can be reused.
    return new VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(verifyPurchaseProvider), Providers.asDaggerProvider(billingClientFactoryProvider));
  }

  public static VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory create(
      Provider<Application> applicationProvider, Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    return new VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory(applicationProvider, verifyPurchaseProvider, billingClientFactoryProvider);
  }

  public static VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl newInstance(
      Application application, VerifyPurchase verifyPurchase,
      BillingClientRx.Factory billingClientFactory) {
    return new VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl(application, verifyPurchase, billingClientFactory);
  }
}
