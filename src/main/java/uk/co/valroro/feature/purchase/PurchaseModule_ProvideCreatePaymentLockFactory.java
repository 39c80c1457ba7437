/*
 * Turns PurchaseModule.provideCreatePaymentLock into a Dagger factory for CreatePaymentLock. The
 * module instance is fixed at construction, while NetworkCreatePaymentLock comes from a provider
 * queried on every get(). As a result, each call asks the module again, and the module decides
 * whether its result is new or shared. Before it is returned, the value is passed to
 * Preconditions.b. The create overloads accept either javax.inject or Dagger providers and store a
 * Dagger provider in both cases.
 */
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.purchase.data.NetworkCreatePaymentLock;
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseModule_ProvideCreatePaymentLockFactory implements Factory<CreatePaymentLock> {
  /**
   * The same module object serves every get() call, so any state it keeps is shared across them.
   */
  private final PurchaseModule module;

  private final Provider<NetworkCreatePaymentLock> networkCreatePaymentLockProvider;

  public PurchaseModule_ProvideCreatePaymentLockFactory(PurchaseModule module,
      Provider<NetworkCreatePaymentLock> networkCreatePaymentLockProvider) {
    this.module = module;
    this.networkCreatePaymentLockProvider = networkCreatePaymentLockProvider;
  }

  @Override
  public CreatePaymentLock get() {
    return provideCreatePaymentLock(module, networkCreatePaymentLockProvider.get());
  }

  public static PurchaseModule_ProvideCreatePaymentLockFactory create(PurchaseModule module,
      javax.inject.Provider<NetworkCreatePaymentLock> networkCreatePaymentLockProvider) {
    return new PurchaseModule_ProvideCreatePaymentLockFactory(module, Providers.asDaggerProvider(networkCreatePaymentLockProvider));
  }

  public static PurchaseModule_ProvideCreatePaymentLockFactory create(PurchaseModule module,
      Provider<NetworkCreatePaymentLock> networkCreatePaymentLockProvider) {
    return new PurchaseModule_ProvideCreatePaymentLockFactory(module, networkCreatePaymentLockProvider);
  }

  /**
   * Static, so the module method can be reached with explicit arguments. It returns exactly the
   * object the module produced.
   */
  public static CreatePaymentLock provideCreatePaymentLock(PurchaseModule instance,
      NetworkCreatePaymentLock networkCreatePaymentLock) {
    CreatePaymentLock createPaymentLock = instance.provideCreatePaymentLock(networkCreatePaymentLock);
    Preconditions.checkNotNullFromProvides(createPaymentLock);
    return createPaymentLock;
  }
}
