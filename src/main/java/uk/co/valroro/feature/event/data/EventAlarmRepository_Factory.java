/*
 * Builds EventAlarmRepository objects from an Application supplied by the dependency graph. The
 * factory keeps the provider rather than the Application and asks it for a value on every get(),
 * so each call constructs a new repository.
 */
package uk.co.valroro.feature.event.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EventAlarmRepository_Factory implements Factory<EventAlarmRepository> {
  private final Provider<Application> applicationProvider;

  public EventAlarmRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EventAlarmRepository get() {
    return newInstance(applicationProvider.get());
  }

  public static EventAlarmRepository_Factory create(Provider<Application> applicationProvider) {
    return new EventAlarmRepository_Factory(applicationProvider);
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider, so both provider kinds end in
   * the same constructor.
   */
  public static EventAlarmRepository_Factory createFromJavaxProvider(
      javax.inject.Provider<Application> applicationProvider) {
    return new EventAlarmRepository_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static EventAlarmRepository newInstance(Application application) {
    return new EventAlarmRepository(application);
  }
}
