/*
 * Supplies PeriodStringFactory to Dagger from an Application provider, building a new instance
 * from the current application on every get with no caching here.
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
public final class PeriodStringFactory_Factory implements Factory<PeriodStringFactory> {
  private final Provider<Application> applicationProvider;

  public PeriodStringFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PeriodStringFactory get() {
    return newInstance(applicationProvider.get());
  }

  /**
   * create and createFromJavax differ only in the provider type accepted; the javax one is adapted
   * with Providers.asDaggerProvider first.
   */
  public static PeriodStringFactory_Factory create(Provider<Application> applicationProvider) {
    return new PeriodStringFactory_Factory(applicationProvider);
  }

  public static PeriodStringFactory_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider) {
    return new PeriodStringFactory_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  /**
   * Static so callers that already hold an Application can build one without a factory.
   */
  public static PeriodStringFactory newInstance(Application application) {
    return new PeriodStringFactory(application);
  }
}
