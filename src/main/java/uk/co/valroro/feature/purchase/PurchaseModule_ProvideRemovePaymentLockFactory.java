/*
 * Builds RemovePaymentLock for Dagger by delegating to PurchaseModule.provideRemovePaymentLock.
 * The factory stores the module and a provider of NetworkRemovePaymentLock. Each get() obtains the
 * network dependency from the provider and hands it to the module, so every call reaches the
 * module method again. The returned object goes through Preconditions.b before get() passes it on.
 * The create overloads accept either kind of provider and normalise it to a Dagger provider.
 */
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.purchase.data.NetworkRemovePaymentLock;
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseModule_ProvideRemovePaymentLockFactory implements Factory<RemovePaymentLock> {
  /**
   * Captured once, so every RemovePaymentLock this factory produces comes from the same module
   * instance.
   */
  private final PurchaseModule module;

  private final Provider<NetworkRemovePaymentLock> networkRemovePaymentLockProvider;

  public PurchaseModule_ProvideRemovePaymentLockFactory(PurchaseModule module,
      Provider<NetworkRemovePaymentLock> networkRemovePaymentLockProvider) {
    this.module = module;
    this.networkRemovePaymentLockProvider = networkRemovePaymentLockProvider;
  }

  @Override
  public RemovePaymentLock get() {
    // The provider is resolved first, then the module method runs, and its result is returned
    // without further change.
    return provideRemovePaymentLock(module, networkRemovePaymentLockProvider.get());
  }

  public static PurchaseModule_ProvideRemovePaymentLockFactory create(PurchaseModule module,
      javax.inject.Provider<NetworkRemovePaymentLock> networkRemovePaymentLockProvider) {
    return new PurchaseModule_ProvideRemovePaymentLockFactory(module, Providers.asDaggerProvider(networkRemovePaymentLockProvider));
  }

  public static PurchaseModule_ProvideRemovePaymentLockFactory create(PurchaseModule module,
      Provider<NetworkRemovePaymentLock> networkRemovePaymentLockProvider) {
    return new PurchaseModule_ProvideRemovePaymentLockFactory(module, networkRemovePaymentLockProvider);
  }

  /**
   * Static, so the module method can also be driven with explicit arguments.
   */
  public static RemovePaymentLock provideRemovePaymentLock(PurchaseModule instance,
      NetworkRemovePaymentLock networkRemovePaymentLock) {
    RemovePaymentLock removePaymentLock = instance.provideRemovePaymentLock(networkRemovePaymentLock);
    Preconditions.checkNotNullFromProvides(removePaymentLock);
    return removePaymentLock;
  }
}
