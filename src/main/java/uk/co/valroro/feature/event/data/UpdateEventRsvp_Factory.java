/*
 * Supplies UpdateEventRsvp objects to the Dagger graph from three providers: the events service,
 * GetEvent and ScheduleEventAlarm. get() resolves GetEvent and ScheduleEventAlarm immediately but
 * passes the service provider unresolved, so UpdateEventRsvp fetches the service itself when it
 * needs it. The static methods give two ways to wire the providers and one way to construct the
 * object directly from resolved values.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.event.domain.GetEvent;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateEventRsvp_Factory implements Factory<UpdateEventRsvp> {
  /**
   * Never resolved in this class; it is only handed on to UpdateEventRsvp.
   */
  private final Provider<EventsServiceRetrofit> serviceProvider;

  private final Provider<GetEvent> eventProvider;

  private final Provider<ScheduleEventAlarm> alarmProvider;

  public UpdateEventRsvp_Factory(Provider<EventsServiceRetrofit> serviceProvider,
      Provider<GetEvent> eventProvider, Provider<ScheduleEventAlarm> alarmProvider) {
    this.serviceProvider = serviceProvider;
    this.eventProvider = eventProvider;
    this.alarmProvider = alarmProvider;
  }

  /**
   * Returns a new UpdateEventRsvp on each call, built with whatever GetEvent and
   * ScheduleEventAlarm values those providers give at that moment.
   */
  @Override
  public UpdateEventRsvp get() {
    return newInstance(serviceProvider, eventProvider.get(), alarmProvider.get());
  }

  public static UpdateEventRsvp_Factory create(
      Provider<EventsServiceRetrofit> serviceProvider, Provider<GetEvent> eventProvider,
      Provider<ScheduleEventAlarm> alarmProvider) {
    return new UpdateEventRsvp_Factory(serviceProvider, eventProvider, alarmProvider);
  }

  /**
   * Adapts all three javax providers with Providers.asDaggerProvider before storing them, so get()
   * behaves the same as it does after create.
   */
  public static UpdateEventRsvp_Factory createWithJavaxProviders(
      javax.inject.Provider<EventsServiceRetrofit> serviceProvider,
      javax.inject.Provider<GetEvent> eventProvider,
      javax.inject.Provider<ScheduleEventAlarm> alarmProvider) {
    return new UpdateEventRsvp_Factory(Providers.asDaggerProvider(serviceProvider), Providers.asDaggerProvider(eventProvider), Providers.asDaggerProvider(alarmProvider));
  }

  /**
   * Builds UpdateEventRsvp without a factory, for a caller that already holds a GetEvent, a
   * ScheduleEventAlarm and a provider for the service.
   */
  public static UpdateEventRsvp newInstance(
      javax.inject.Provider<EventsServiceRetrofit> service, GetEvent event,
      ScheduleEventAlarm alarm) {
    return new UpdateEventRsvp(service, event, alarm);
  }
}
