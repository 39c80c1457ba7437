/*
 * Builds ProcessPurchaseImpl objects for Dagger from a VerifyPurchase and a VerifyPurchaseJob,
 * both from the domain verify package. The constructor stores the two providers, get resolves both
 * once per call in that order, and newInstance calls the constructor. ProcessPurchaseImpl also has
 * the static methods toApiVerified and toGoogleAcknowledged, which PurchasedItemStep in this
 * package reaches.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ProcessPurchaseImpl_Factory implements Factory<ProcessPurchaseImpl> {
  private final Provider<VerifyPurchase> verifyPurchaseProvider;

  private final Provider<VerifyPurchaseJob> verifyPurchaseJobProvider;

  public ProcessPurchaseImpl_Factory(Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<VerifyPurchaseJob> verifyPurchaseJobProvider) {
    this.verifyPurchaseProvider = verifyPurchaseProvider;
    this.verifyPurchaseJobProvider = verifyPurchaseJobProvider;
  }

  @Override
  public ProcessPurchaseImpl get() {
    // Both verification dependencies are resolved at build time, so the built object holds values
    // rather than providers. A failure in either provider stops the build.
    return newInstance(verifyPurchaseProvider.get(), verifyPurchaseJobProvider.get());
  }

  public static ProcessPurchaseImpl_Factory create(Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<VerifyPurchaseJob> verifyPurchaseJobProvider) {
    return new ProcessPurchaseImpl_Factory(verifyPurchaseProvider, verifyPurchaseJobProvider);
  }

  public static ProcessPurchaseImpl_Factory createFromJavaxProviders(
      javax.inject.Provider<VerifyPurchase> verifyPurchaseProvider,
      javax.inject.Provider<VerifyPurchaseJob> verifyPurchaseJobProvider) {
    return new ProcessPurchaseImpl_Factory(Providers.<VerifyPurchase>asDaggerProvider(verifyPurchaseProvider), Providers.<VerifyPurchaseJob>asDaggerProvider(verifyPurchaseJobProvider));
  }

  /**
   * Takes VerifyPurchase first and VerifyPurchaseJob second, matching the order that get resolves
   * them.
   */
  public static ProcessPurchaseImpl newInstance(VerifyPurchase verifyPurchase,
      VerifyPurchaseJob verifyPurchaseJob) {
    return new ProcessPurchaseImpl(verifyPurchase, verifyPurchaseJob);
  }
}
