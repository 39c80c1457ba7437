/*
 * Wraps PurchaseModule.provideGetPaymentLock as a Dagger factory for GetPaymentLock. The
 * constructor captures the module once and keeps a provider for NetworkGetPaymentLock. Every get()
 * resolves that provider and then asks the module for a GetPaymentLock, which is passed to
 * Preconditions.b before being returned. Both create overloads lead to the same constructor, and a
 * javax.inject provider is first wrapped as a Dagger one.
 */
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock;
import uk.co.valroro.feature.purchase.domain.GetPaymentLock;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseModule_ProvideGetPaymentLockFactory implements Factory<GetPaymentLock> {
  private final PurchaseModule module;

  private final Provider<NetworkGetPaymentLock> networkGetPaymentLockProvider;

  public PurchaseModule_ProvideGetPaymentLockFactory(PurchaseModule module,
      Provider<NetworkGetPaymentLock> networkGetPaymentLockProvider) {
    this.module = module;
    this.networkGetPaymentLockProvider = networkGetPaymentLockProvider;
  }

  @Override
  public GetPaymentLock get() {
    // The network dependency is resolved on each call, so its provider's scoping decides whether
    // successive GetPaymentLock objects share one NetworkGetPaymentLock.
    return provideGetPaymentLock(module, networkGetPaymentLockProvider.get());
  }

  public static PurchaseModule_ProvideGetPaymentLockFactory create(PurchaseModule module,
      javax.inject.Provider<NetworkGetPaymentLock> networkGetPaymentLockProvider) {
    return new PurchaseModule_ProvideGetPaymentLockFactory(module, Providers.asDaggerProvider(networkGetPaymentLockProvider));
  }

  public static PurchaseModule_ProvideGetPaymentLockFactory create(PurchaseModule module,
      Provider<NetworkGetPaymentLock> networkGetPaymentLockProvider) {
    return new PurchaseModule_ProvideGetPaymentLockFactory(module, networkGetPaymentLockProvider);
  }

  /**
   * Can be called without a factory instance when both the module and the network dependency are
   * already available.
   */
  public static GetPaymentLock provideGetPaymentLock(PurchaseModule instance,
      NetworkGetPaymentLock networkGetPaymentLock) {
    GetPaymentLock getPaymentLock = instance.provideGetPaymentLock(networkGetPaymentLock);
    Preconditions.checkNotNullFromProvides(getPaymentLock);
    return getPaymentLock;
  }
}
