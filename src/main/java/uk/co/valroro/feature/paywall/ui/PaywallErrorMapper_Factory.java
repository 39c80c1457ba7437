/*
 * Supplies PaywallErrorMapper to Dagger from an Application provider, building a new mapper from
 * the current application on every get with no caching here.
 */
package uk.co.valroro.feature.paywall.ui;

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
public final class PaywallErrorMapper_Factory implements Factory<PaywallErrorMapper> {
  private final Provider<Application> applicationProvider;

  public PaywallErrorMapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PaywallErrorMapper get() {
    return newInstance(applicationProvider.get());
  }

  /**
   * create and createFromJavax differ only in the provider type accepted; the javax one is adapted
   * with Providers.asDaggerProvider first.
   */
  public static PaywallErrorMapper_Factory create(Provider<Application> applicationProvider) {
    return new PaywallErrorMapper_Factory(applicationProvider);
  }

  public static PaywallErrorMapper_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider) {
    return new PaywallErrorMapper_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  /**
   * Static so callers that already hold an Application can build a mapper without a factory.
   */
  public static PaywallErrorMapper newInstance(Application application) {
    return new PaywallErrorMapper(application);
  }
}
