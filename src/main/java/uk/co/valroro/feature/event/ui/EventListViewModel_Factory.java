/*
 * Creates EventListViewModel instances from five collaborators: account observation, event
 * loading, RSVP update, RSVP-change notification and an EventListPage.Factory. Each collaborator
 * arrives as a Provider stored at construction. get() resolves all five and forwards them to
 * newInstance, which calls the view model constructor in the same argument order. Every get()
 * builds a new view model, so keeping one instance alive is up to the caller. The two static
 * creators differ only in whether javax.inject providers must first be wrapped.
 */
package uk.co.valroro.feature.event.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.event.data.UpdateEventRsvp;
import uk.co.valroro.feature.event.domain.GetEvents;
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventListViewModel_Factory implements Factory<EventListViewModel> {
  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<GetEvents> getEventsProvider;

  private final Provider<UpdateEventRsvp> updateEventRsvpProvider;

  private final Provider<OnEventRsvpChanged> onEventRsvpChangedProvider;

  /**
   * Yields the same type that EventListPage_Factory_Factory builds from an Application; it is
   * resolved only when get() runs, not at construction.
   */
  private final Provider<EventListPage.Factory> eventListPageFactoryProvider;

  public EventListViewModel_Factory(Provider<ObserveAccount> observeAccountProvider,
      Provider<GetEvents> getEventsProvider, Provider<UpdateEventRsvp> updateEventRsvpProvider,
      Provider<OnEventRsvpChanged> onEventRsvpChangedProvider,
      Provider<EventListPage.Factory> eventListPageFactoryProvider) {
    this.observeAccountProvider = observeAccountProvider;
    this.getEventsProvider = getEventsProvider;
    this.updateEventRsvpProvider = updateEventRsvpProvider;
    this.onEventRsvpChangedProvider = onEventRsvpChangedProvider;
    this.eventListPageFactoryProvider = eventListPageFactoryProvider;
  }

  @Override
  public EventListViewModel get() {
    // Providers are read left to right in constructor-parameter order, and all five values are
    // passed by position, so this order must match newInstance and the EventListViewModel
    // constructor.
    return newInstance(observeAccountProvider.get(), getEventsProvider.get(), updateEventRsvpProvider.get(), onEventRsvpChangedProvider.get(), eventListPageFactoryProvider.get());
  }

  public static EventListViewModel_Factory create(Provider<ObserveAccount> observeAccountProvider,
      Provider<GetEvents> getEventsProvider, Provider<UpdateEventRsvp> updateEventRsvpProvider,
      Provider<OnEventRsvpChanged> onEventRsvpChangedProvider,
      Provider<EventListPage.Factory> eventListPageFactoryProvider) {
    return new EventListViewModel_Factory(observeAccountProvider, getEventsProvider, updateEventRsvpProvider, onEventRsvpChangedProvider, eventListPageFactoryProvider);
  }

  public static EventListViewModel_Factory createFromJavaxProviders(
      javax.inject.Provider<ObserveAccount> observeAccountProvider,
      javax.inject.Provider<GetEvents> getEventsProvider,
      javax.inject.Provider<UpdateEventRsvp> updateEventRsvpProvider,
      javax.inject.Provider<OnEventRsvpChanged> onEventRsvpChangedProvider,
      javax.inject.Provider<EventListPage.Factory> eventListPageFactoryProvider) {
    return new EventListViewModel_Factory(Providers.asDaggerProvider(observeAccountProvider), Providers.asDaggerProvider(getEventsProvider), Providers.asDaggerProvider(updateEventRsvpProvider), Providers.asDaggerProvider(onEventRsvpChangedProvider), Providers.asDaggerProvider(eventListPageFactoryProvider));
  }

  /**
   * Static path for callers that already hold the five collaborators; no provider is involved.
   */
  public static EventListViewModel newInstance(ObserveAccount observeAccount, GetEvents getEvents,
      UpdateEventRsvp updateEventRsvp, OnEventRsvpChanged onEventRsvpChanged,
      EventListPage.Factory eventListPageFactory) {
    return new EventListViewModel(observeAccount, getEvents, updateEventRsvp, onEventRsvpChanged, eventListPageFactory);
  }
}
