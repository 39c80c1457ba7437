/*
 * Builds RestoreOwnedSubscriptionsImpl objects for Dagger from three providers: the Application, a
 * VerifyPurchase and a BillingClientRx.Factory. The providers are stored once at construction and
 * resolved only inside get(), which passes the three values to the static newInstance. The static
 * create and createFromJavax methods are the two ways a component obtains this factory, and the
 * latter wraps javax.inject providers first.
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
public final class RestoreOwnedSubscriptionsImpl_Factory implements Factory<RestoreOwnedSubscriptionsImpl> {
  /**
   * The provider is held, not resolved, so the Application is fetched from it again on each get()
   * call.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<VerifyPurchase> verifyPurchaseProvider;

  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  public RestoreOwnedSubscriptionsImpl_Factory(Provider<Application> applicationProvider,
      Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.verifyPurchaseProvider = verifyPurchaseProvider;
    this.billingClientFactoryProvider = billingClientFactoryProvider;
  }

  @Override
  public RestoreOwnedSubscriptionsImpl get() {
    // Resolves all three providers in argument order and returns a new object on every call,
    // because newInstance always calls the constructor and nothing here caches the result.
    return newInstance(applicationProvider.get(), verifyPurchaseProvider.get(), billingClientFactoryProvider.get());
  }

  public static RestoreOwnedSubscriptionsImpl_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<VerifyPurchase> verifyPurchaseProvider,
      javax.inject.Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider, so one constructor serves both
    // provider types.
    return new RestoreOwnedSubscriptionsImpl_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(verifyPurchaseProvider), Providers.asDaggerProvider(billingClientFactoryProvider));
  }

  public static RestoreOwnedSubscriptionsImpl_Factory create(
      Provider<Application> applicationProvider, Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    return new RestoreOwnedSubscriptionsImpl_Factory(applicationProvider, verifyPurchaseProvider, billingClientFactoryProvider);
  }

  public static RestoreOwnedSubscriptionsImpl newInstance(Application application,
      VerifyPurchase verifyPurchase, BillingClientRx.Factory billingClientFactory) {
    return new RestoreOwnedSubscriptionsImpl(application, verifyPurchase, billingClientFactory);
  }
}
