/*
 * Dagger factory for the PaywallNavigation.Factory binding: it takes an OnPurchaseComplete from
 * its provider and passes it to providePaywallNavigationFactory on the stored PaywallModule
 * instance. The module object and provider are fixed at construction, and every get call runs the
 * module method again.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.paywall.ui.PaywallNavigation;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaywallModule_ProvidePaywallNavigationFactoryFactory implements Factory<PaywallNavigation.Factory> {
  private final PaywallModule module;

  /**
   * Source of the purchase-complete callback that is handed to the module each time a factory is
   * built.
   */
  private final Provider<PaywallNavigation.OnPurchaseComplete> onPurchaseCompleteProvider;

  public PaywallModule_ProvidePaywallNavigationFactoryFactory(PaywallModule module,
      Provider<PaywallNavigation.OnPurchaseComplete> onPurchaseCompleteProvider) {
    this.module = module;
    this.onPurchaseCompleteProvider = onPurchaseCompleteProvider;
  }

  @Override
  public PaywallNavigation.Factory get() {
    // Nothing is cached: each call asks the provider for a callback and the module for a new
    // factory.
    return providePaywallNavigationFactory(module, onPurchaseCompleteProvider.get());
  }

  public static PaywallModule_ProvidePaywallNavigationFactoryFactory create(PaywallModule module,
      Provider<PaywallNavigation.OnPurchaseComplete> onPurchaseCompleteProvider) {
    return new PaywallModule_ProvidePaywallNavigationFactoryFactory(module, onPurchaseCompleteProvider);
  }

  public static PaywallModule_ProvidePaywallNavigationFactoryFactory createWithJavaxProvider(
      PaywallModule module,
      javax.inject.Provider<PaywallNavigation.OnPurchaseComplete> onPurchaseCompleteProvider) {
    // Wraps a javax.inject.Provider as a Dagger provider before storing it.
    return new PaywallModule_ProvidePaywallNavigationFactoryFactory(module, Providers.asDaggerProvider(onPurchaseCompleteProvider));
  }

  public static PaywallNavigation.Factory providePaywallNavigationFactory(PaywallModule instance,
      PaywallNavigation.OnPurchaseComplete onPurchaseComplete) {
    // The result is exactly what the module returns for this callback.
    PaywallNavigation.Factory factory = instance.providePaywallNavigationFactory(onPurchaseComplete);
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
