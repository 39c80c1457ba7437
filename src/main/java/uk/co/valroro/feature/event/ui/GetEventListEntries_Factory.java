/*
 * Builds GetEventListEntries from an Application, an ObserveAccount and a GetEvents, each drawn
 * from a stored Provider. get() resolves the three providers in that order and passes them to
 * newInstance, which calls the GetEventListEntries constructor in the same order. Every call
 * yields a new object. It shares the ObserveAccount and GetEvents types with
 * EventListViewModel_Factory, but each factory resolves them through its own providers.
 */
package uk.co.valroro.feature.event.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.event.domain.GetEvents;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetEventListEntries_Factory implements Factory<GetEventListEntries> {
  private final Provider<Application> applicationProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<GetEvents> getEventsProvider;

  public GetEventListEntries_Factory(Provider<Application> applicationProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<GetEvents> getEventsProvider) {
    this.applicationProvider = applicationProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.getEventsProvider = getEventsProvider;
  }

  @Override
  public GetEventListEntries get() {
    // Returns a fresh GetEventListEntries on each call; callers that need one shared instance must
    // keep the result themselves.
    return newInstance(applicationProvider.get(), observeAccountProvider.get(), getEventsProvider.get());
  }

  public static GetEventListEntries_Factory create(Provider<Application> applicationProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<GetEvents> getEventsProvider) {
    return new GetEventListEntries_Factory(applicationProvider, observeAccountProvider, getEventsProvider);
  }

  /**
   * Converts each javax.inject provider with Providers.asDaggerProvider, keeping the application,
   * account, events order that the constructor expects.
   */
  public static GetEventListEntries_Factory createFromJavaxProviders(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ObserveAccount> observeAccountProvider,
      javax.inject.Provider<GetEvents> getEventsProvider) {
    return new GetEventListEntries_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(observeAccountProvider), Providers.asDaggerProvider(getEventsProvider));
  }

  public static GetEventListEntries newInstance(Application application,
      ObserveAccount observeAccount, GetEvents getEvents) {
    return new GetEventListEntries(application, observeAccount, getEvents);
  }
}
