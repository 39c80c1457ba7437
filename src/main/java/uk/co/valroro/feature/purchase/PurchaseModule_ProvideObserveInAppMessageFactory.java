/*
 * Exposes PurchaseModule.provideObserveInAppMessage to Dagger as a factory for
 * ObserveInAppMessage. A single PurchaseModule is held for the factory's lifetime, while
 * NetworkObserveInAppMessage is fetched from its provider afresh on each get(). The module method
 * then receives that dependency, and its result goes through Preconditions.b and is returned
 * unchanged. Whether callers receive one shared ObserveInAppMessage or a new one each time depends
 * entirely on the module method and the provider's scoping.
 */
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.purchase.data.NetworkObserveInAppMessage;
import uk.co.valroro.feature.purchase.domain.ObserveInAppMessage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseModule_ProvideObserveInAppMessageFactory implements Factory<ObserveInAppMessage> {
  private final PurchaseModule module;

  /**
   * Stored as a provider rather than a value, so NetworkObserveInAppMessage is not created until
   * the first get() call.
   */
  private final Provider<NetworkObserveInAppMessage> networkObserveInAppMessageProvider;

  public PurchaseModule_ProvideObserveInAppMessageFactory(PurchaseModule module,
      Provider<NetworkObserveInAppMessage> networkObserveInAppMessageProvider) {
    this.module = module;
    this.networkObserveInAppMessageProvider = networkObserveInAppMessageProvider;
  }

  @Override
  public ObserveInAppMessage get() {
    return provideObserveInAppMessage(module, networkObserveInAppMessageProvider.get());
  }

  public static PurchaseModule_ProvideObserveInAppMessageFactory create(PurchaseModule module,
      javax.inject.Provider<NetworkObserveInAppMessage> networkObserveInAppMessageProvider) {
    // A javax.inject provider is wrapped so the constructor always receives Dagger's provider
    // type.
    return new PurchaseModule_ProvideObserveInAppMessageFactory(module, Providers.asDaggerProvider(networkObserveInAppMessageProvider));
  }

  public static PurchaseModule_ProvideObserveInAppMessageFactory create(PurchaseModule module,
      Provider<NetworkObserveInAppMessage> networkObserveInAppMessageProvider) {
    return new PurchaseModule_ProvideObserveInAppMessageFactory(module, networkObserveInAppMessageProvider);
  }

  /**
   * Static entry point that can also be called with a module and a dependency already in hand.
   */
  public static ObserveInAppMessage provideObserveInAppMessage(PurchaseModule instance,
      NetworkObserveInAppMessage networkObserveInAppMessage) {
    ObserveInAppMessage observeInAppMessage = instance.provideObserveInAppMessage(networkObserveInAppMessage);
    Preconditions.checkNotNullFromProvides(observeInAppMessage);
    return observeInAppMessage;
  }
}
