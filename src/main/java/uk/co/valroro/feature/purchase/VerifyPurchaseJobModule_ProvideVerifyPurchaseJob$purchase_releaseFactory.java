/*
 * Makes VerifyPurchaseJobModule.provideVerifyPurchaseJob$purchase_release available to Dagger as a
 * factory for VerifyPurchaseJob. The module is fixed when the factory is constructed, and
 * VerifyPurchaseJobScheduler is obtained from its provider each time get() runs. The scheduler
 * then goes into the module method, whose result is passed to Preconditions.b and returned. The
 * create overloads take either javax.inject or Dagger providers, and the javax.inject form is
 * wrapped so the constructor always stores a Dagger provider.
 */
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseJobModule_ProvideVerifyPurchaseJob$purchase_releaseFactory implements Factory<VerifyPurchaseJob> {
  /**
   * One module instance serves every call, so any state it keeps carries over between jobs.
   */
  private final VerifyPurchaseJobModule module;

  /**
   * A provider is held rather than a scheduler, so VerifyPurchaseJobScheduler is not created until
   * get() first runs.
   */
  private final Provider<VerifyPurchaseJobScheduler> verifyPurchaseJobSchedulerProvider;

  public VerifyPurchaseJobModule_ProvideVerifyPurchaseJob$purchase_releaseFactory(
      VerifyPurchaseJobModule module,
      Provider<VerifyPurchaseJobScheduler> verifyPurchaseJobSchedulerProvider) {
    this.module = module;
    this.verifyPurchaseJobSchedulerProvider = verifyPurchaseJobSchedulerProvider;
  }

  @Override
  public VerifyPurchaseJob get() {
    // Each call yields whatever the module method returns for the scheduler resolved at that
    // moment. A new scheduler per call is possible if the provider is unscoped.
    return provideVerifyPurchaseJob(module, verifyPurchaseJobSchedulerProvider.get());
  }

  public static VerifyPurchaseJobModule_ProvideVerifyPurchaseJob$purchase_releaseFactory create(
      VerifyPurchaseJobModule module,
      javax.inject.Provider<VerifyPurchaseJobScheduler> verifyPurchaseJobSchedulerProvider) {
    return new VerifyPurchaseJobModule_ProvideVerifyPurchaseJob$purchase_releaseFactory(module, Providers.asDaggerProvider(verifyPurchaseJobSchedulerProvider));
  }

  public static VerifyPurchaseJobModule_ProvideVerifyPurchaseJob$purchase_releaseFactory create(
      VerifyPurchaseJobModule module,
      Provider<VerifyPurchaseJobScheduler> verifyPurchaseJobSchedulerProvider) {
    return new VerifyPurchaseJobModule_ProvideVerifyPurchaseJob$purchase_releaseFactory(module, verifyPurchaseJobSchedulerProvider);
  }

  /**
   * Static, so the module method can be called directly with a module and scheduler already in
   * hand. The module method is named provideVerifyPurchaseJob$purchase_release and is called by
   * exactly that name.
   */
  public static VerifyPurchaseJob provideVerifyPurchaseJob(VerifyPurchaseJobModule instance,
      VerifyPurchaseJobScheduler verifyPurchaseJobScheduler) {
    VerifyPurchaseJob verifyPurchaseJob = instance.provideVerifyPurchaseJob$purchase_release(verifyPurchaseJobScheduler);
    Preconditions.checkNotNullFromProvides(verifyPurchaseJob);
    return verifyPurchaseJob;
  }
}
