/*
 * Builds EventTimeFactory objects from an Application and a TimeNow, each taken from a stored
 * Provider. get() resolves both providers on every call and passes them to newInstance, so every
 * call returns a new EventTimeFactory. The fragment member injectors in this package receive
 * EventTimeFactory through providers of their own.
 */
package uk.co.valroro.feature.event.ui;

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
public final class EventTimeFactory_Factory implements Factory<EventTimeFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<TimeNow> timeNowProvider;

  public EventTimeFactory_Factory(Provider<Application> applicationProvider,
      Provider<TimeNow> timeNowProvider) {
    this.applicationProvider = applicationProvider;
    this.timeNowProvider = timeNowProvider;
  }

  @Override
  public EventTimeFactory get() {
    return newInstance(applicationProvider.get(), timeNowProvider.get());
  }

  public static EventTimeFactory_Factory create(Provider<Application> applicationProvider,
      Provider<TimeNow> timeNowProvider) {
    return new EventTimeFactory_Factory(applicationProvider, timeNowProvider);
  }

  public static EventTimeFactory_Factory createFromJavaxProviders(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<TimeNow> timeNowProvider) {
    return new EventTimeFactory_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(timeNowProvider));
  }

  /**
   * The argument order, application then timeNow, matches the EventTimeFactory constructor, which
   * receives both by position.
   */
  public static EventTimeFactory newInstance(Application application, TimeNow timeNow) {
    return new EventTimeFactory(application, timeNow);
  }
}
