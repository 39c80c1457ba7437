/*
 * Supplies VerifyPurchase to Dagger by calling PurchaseModule.provideVerifyPurchase with a
 * VerifyPurchaseNetwork. The module is captured once in the constructor. The network dependency
 * comes from a provider that is resolved on every get(), and the module's result passes through
 * Preconditions.b before being returned. The two create overloads build identical factories, one
 * wrapping a javax.inject provider first.
 */
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseModule_ProvideVerifyPurchaseFactory implements Factory<VerifyPurchase> {
  private final PurchaseModule module;

  /**
   * Resolved lazily, so VerifyPurchaseNetwork is only built once a VerifyPurchase is requested.
   */
  private final Provider<VerifyPurchaseNetwork> verifyPurchaseNetworkProvider;

  public PurchaseModule_ProvideVerifyPurchaseFactory(PurchaseModule module,
      Provider<VerifyPurchaseNetwork> verifyPurchaseNetworkProvider) {
    this.module = module;
    this.verifyPurchaseNetworkProvider = verifyPurchaseNetworkProvider;
  }

  @Override
  public VerifyPurchase get() {
    // Each call reaches the module method again, so reuse of VerifyPurchase objects depends on the
    // module and on the provider's scoping.
    return provideVerifyPurchase(module, verifyPurchaseNetworkProvider.get());
  }

  public static PurchaseModule_ProvideVerifyPurchaseFactory create(PurchaseModule module,
      javax.inject.Provider<VerifyPurchaseNetwork> verifyPurchaseNetworkProvider) {
    return new PurchaseModule_ProvideVerifyPurchaseFactory(module, Providers.asDaggerProvider(verifyPurchaseNetworkProvider));
  }

  public static PurchaseModule_ProvideVerifyPurchaseFactory create(PurchaseModule module,
      Provider<VerifyPurchaseNetwork> verifyPurchaseNetworkProvider) {
    return new PurchaseModule_ProvideVerifyPurchaseFactory(module, verifyPurchaseNetworkProvider);
  }

  /**
   * Static so it can be used without a factory instance. The module's result is returned exactly
   * as produced.
   */
  public static VerifyPurchase provideVerifyPurchase(PurchaseModule instance,
      VerifyPurchaseNetwork verifyPurchaseNetwork) {
    VerifyPurchase verifyPurchase = instance.provideVerifyPurchase(verifyPurchaseNetwork);
    Preconditions.checkNotNullFromProvides(verifyPurchase);
    return verifyPurchase;
  }
}
