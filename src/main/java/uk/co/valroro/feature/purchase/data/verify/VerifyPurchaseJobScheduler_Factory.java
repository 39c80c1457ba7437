/*
 * Builds VerifyPurchaseJobScheduler objects for Dagger from a single Application provider. The
 * provider is kept as given and resolved only when get() runs, which passes the Application to
 * newInstance and so to the scheduler's constructor.
 */
package uk.co.valroro.feature.purchase.data.verify;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseJobScheduler_Factory implements Factory<VerifyPurchaseJobScheduler> {
  private final Provider<Application> applicationProvider;

  public VerifyPurchaseJobScheduler_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VerifyPurchaseJobScheduler get() {
    // Each call resolves the provider again and constructs a new scheduler, and nothing in this
    // factory caches or reuses a previous instance.
    return newInstance(applicationProvider.get());
  }

  public static VerifyPurchaseJobScheduler_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider) {
    // The javax.inject provider is wrapped so the same constructor can be used for both provider
    // kinds.
    return new VerifyPurchaseJobScheduler_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static VerifyPurchaseJobScheduler_Factory create(
      Provider<Application> applicationProvider) {
    return new VerifyPurchaseJobScheduler_Factory(applicationProvider);
  }

  public static VerifyPurchaseJobScheduler newInstance(Application application) {
    return new VerifyPurchaseJobScheduler(application);
  }
}
