/*
 * Builds NetworkGetEvents objects for the Dagger graph from four providers held in fields. Each
 * get() call resolves the paywall, mapper and RSVP dependencies at once but hands over the
 * events-service provider itself, so NetworkGetEvents looks the service up only when it needs it.
 * create and createWithJavaxProviders only store providers. newInstance builds the object directly
 * from values the caller has already resolved.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkGetEvents_Factory implements Factory<NetworkGetEvents> {
  private final Provider<GetPaywall> paywallProvider;

  private final Provider<EventMapper> mapperProvider;

  private final Provider<SetEventsRsvp> rsvpProvider;

  /**
   * Kept as a provider and passed on unresolved; unlike the other three, this class never calls
   * get() on it.
   */
  private final Provider<EventsServiceRetrofit> eventsServiceProvider;

  public NetworkGetEvents_Factory(Provider<GetPaywall> paywallProvider,
      Provider<EventMapper> mapperProvider, Provider<SetEventsRsvp> rsvpProvider,
      Provider<EventsServiceRetrofit> eventsServiceProvider) {
    this.paywallProvider = paywallProvider;
    this.mapperProvider = mapperProvider;
    this.rsvpProvider = rsvpProvider;
    this.eventsServiceProvider = eventsServiceProvider;
  }

  /**
   * Makes a new NetworkGetEvents on every call; this factory keeps no instance between calls, so
   * any sharing depends on what the providers themselves return.
   */
  @Override
  public NetworkGetEvents get() {
    return newInstance(paywallProvider.get(), mapperProvider.get(), rsvpProvider.get(), eventsServiceProvider);
  }

  public static NetworkGetEvents_Factory create(Provider<GetPaywall> paywallProvider,
      Provider<EventMapper> mapperProvider, Provider<SetEventsRsvp> rsvpProvider,
      Provider<EventsServiceRetrofit> eventsServiceProvider) {
    return new NetworkGetEvents_Factory(paywallProvider, mapperProvider, rsvpProvider, eventsServiceProvider);
  }

  /**
   * Wraps each javax provider with Providers.asDaggerProvider, so both kinds of provider end up in
   * the same constructor and get() behaves identically.
   */
  public static NetworkGetEvents_Factory createWithJavaxProviders(
      javax.inject.Provider<GetPaywall> paywallProvider,
      javax.inject.Provider<EventMapper> mapperProvider,
      javax.inject.Provider<SetEventsRsvp> rsvpProvider,
      javax.inject.Provider<EventsServiceRetrofit> eventsServiceProvider) {
    return new NetworkGetEvents_Factory(Providers.asDaggerProvider(paywallProvider), Providers.asDaggerProvider(mapperProvider), Providers.asDaggerProvider(rsvpProvider), Providers.asDaggerProvider(eventsServiceProvider));
  }

  /**
   * Its last parameter is a javax provider, so the Dagger provider stored in eventsServiceProvider
   * can be passed straight through without adapting it.
   */
  public static NetworkGetEvents newInstance(GetPaywall paywall, EventMapper mapper,
      SetEventsRsvp rsvp, javax.inject.Provider<EventsServiceRetrofit> eventsService) {
    return new NetworkGetEvents(paywall, mapper, rsvp, eventsService);
  }
}
