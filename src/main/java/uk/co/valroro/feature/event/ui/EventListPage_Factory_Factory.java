/*
 * Builds EventListPage.Factory objects from an Application supplied by a stored Provider. get()
 * reads the provider on every call and passes the result to newInstance, so each call creates a
 * new EventListPage.Factory. create and createFromJavaxProvider differ only in the provider type
 * they accept.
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
public final class EventListPage_Factory_Factory implements Factory<EventListPage.Factory> {
  private final Provider<Application> applicationProvider;

  public EventListPage_Factory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EventListPage.Factory get() {
    return newInstance(applicationProvider.get());
  }

  public static EventListPage_Factory_Factory create(
      Provider<Application> applicationProvider) {
    return new EventListPage_Factory_Factory(applicationProvider);
  }

  public static EventListPage_Factory_Factory createFromJavaxProvider(
      javax.inject.Provider<Application> applicationProvider) {
    return new EventListPage_Factory_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  /**
   * Direct construction path that skips the provider, for callers that already hold the
   * Application.
   */
  public static EventListPage.Factory newInstance(Application application) {
    return new EventListPage.Factory(application);
  }
}
