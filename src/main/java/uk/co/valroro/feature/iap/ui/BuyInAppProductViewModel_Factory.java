/*
 * Dagger factory that builds BuyInAppProductViewModel from a GetInAppProducts use case and a
 * PurchaseInAppItem use case. Callers obtain the factory through create or
 * createWithJavaxProviders. They then call get, which resolves both providers and forwards to
 * newInstance.
 */
package uk.co.valroro.feature.iap.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.iap.domain.GetInAppProducts;
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BuyInAppProductViewModel_Factory implements Factory<BuyInAppProductViewModel> {
  private final Provider<GetInAppProducts> productsProvider;
  private final Provider<PurchaseInAppItem> purchaseItemProvider;

  public BuyInAppProductViewModel_Factory(Provider<GetInAppProducts> productsProvider,
      Provider<PurchaseInAppItem> purchaseItemProvider) {
    this.productsProvider = productsProvider;
    this.purchaseItemProvider = purchaseItemProvider;
  }

  @Override // javax.inject.Provider
  public BuyInAppProductViewModel get() {
    // Both dependencies are resolved on every call, products first and then the purchase item, and
    // a new view model is returned each time.
    return newInstance(this.productsProvider.get(), this.purchaseItemProvider.get());
  }

  public static BuyInAppProductViewModel_Factory create(Provider<GetInAppProducts> productsProvider,
      Provider<PurchaseInAppItem> purchaseItemProvider) {
    return new BuyInAppProductViewModel_Factory(productsProvider, purchaseItemProvider);
  }

  public static BuyInAppProductViewModel_Factory createWithJavaxProviders(
      javax.inject.Provider<GetInAppProducts> productsProvider,
      javax.inject.Provider<PurchaseInAppItem> purchaseItemProvider) {
    // Each javax provider goes through Providers.a before reaching the constructor, which takes
    // the dagger provider type.
    return new BuyInAppProductViewModel_Factory(Providers.asDaggerProvider(productsProvider), Providers.asDaggerProvider(purchaseItemProvider));
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static BuyInAppProductViewModel newInstance(GetInAppProducts products,
      PurchaseInAppItem purchaseItem) {
    return new BuyInAppProductViewModel(products, purchaseItem);
  }
}
