/*
 * Supplies AnalyticsDbHelper objects built from the Application, which is looked up through its
 * provider on each get() call. newInstance is the direct constructor path that get() delegates to.
 * The two create overloads differ only in whether a javax.inject provider must first be adapted.
 */
package uk.co.valroro.feature.analytics;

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
public final class AnalyticsDbHelper_Factory implements Factory<AnalyticsDbHelper> {
  private final Provider<Application> contextProvider;

  public AnalyticsDbHelper_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsDbHelper get() {
    // There is no caching here, so every call constructs a new helper.
    return newInstance(contextProvider.get());
  }

  public static AnalyticsDbHelper_Factory create(
      javax.inject.Provider<Application> contextProvider) {
    return new AnalyticsDbHelper_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static AnalyticsDbHelper_Factory create(Provider<Application> contextProvider) {
    return new AnalyticsDbHelper_Factory(contextProvider);
  }

  public static AnalyticsDbHelper newInstance(Application context) {
    return new AnalyticsDbHelper(context);
  }
}
