/*
 * Builds RescheduleEventAlarms from four providers. Each get() resolves the alarm scheduler,
 * mapper and repository immediately, in that order. The EventsServiceRetrofit provider is passed
 * through unresolved, leaving the service lookup to RescheduleEventAlarms. Each call returns a new
 * instance.
 */
package uk.co.valroro.feature.event.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.event.data.EventAlarmRepository;
import uk.co.valroro.feature.event.data.EventMapper;
import uk.co.valroro.feature.event.data.EventsServiceRetrofit;
import uk.co.valroro.feature.event.data.ScheduleEventAlarm;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RescheduleEventAlarms_Factory implements Factory<RescheduleEventAlarms> {
  /**
   * Kept as a provider and forwarded as is, matching newInstance's javax.inject.Provider
   * parameter.
   */
  private final Provider<EventsServiceRetrofit> serviceProvider;

  private final Provider<ScheduleEventAlarm> alarmProvider;

  private final Provider<EventMapper> mapperProvider;

  private final Provider<EventAlarmRepository> repositoryProvider;

  public RescheduleEventAlarms_Factory(Provider<EventsServiceRetrofit> serviceProvider,
      Provider<ScheduleEventAlarm> alarmProvider, Provider<EventMapper> mapperProvider,
      Provider<EventAlarmRepository> repositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.alarmProvider = alarmProvider;
    this.mapperProvider = mapperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RescheduleEventAlarms get() {
    // Java evaluates the arguments left to right, so if alarmProvider.get() throws, the mapper and
    // repository are never requested.
    return newInstance(serviceProvider, alarmProvider.get(), mapperProvider.get(), repositoryProvider.get());
  }

  public static RescheduleEventAlarms_Factory create(
      Provider<EventsServiceRetrofit> serviceProvider, Provider<ScheduleEventAlarm> alarmProvider,
      Provider<EventMapper> mapperProvider, Provider<EventAlarmRepository> repositoryProvider) {
    return new RescheduleEventAlarms_Factory(serviceProvider, alarmProvider, mapperProvider, repositoryProvider);
  }

  public static RescheduleEventAlarms_Factory createFromJavax(
      javax.inject.Provider<EventsServiceRetrofit> serviceProvider,
      javax.inject.Provider<ScheduleEventAlarm> alarmProvider,
      javax.inject.Provider<EventMapper> mapperProvider,
      javax.inject.Provider<EventAlarmRepository> repositoryProvider) {
    // Wraps each javax provider with Providers.asDaggerProvider, keeping the constructor's order
    // of service, alarm, mapper, repository.
    return new RescheduleEventAlarms_Factory(Providers.asDaggerProvider(serviceProvider),Providers.asDaggerProvider(alarmProvider),Providers.asDaggerProvider(mapperProvider),Providers.asDaggerProvider(repositoryProvider));
  }

  public static RescheduleEventAlarms newInstance(
      javax.inject.Provider<EventsServiceRetrofit> serviceProvider, ScheduleEventAlarm alarm,
      EventMapper mapper, EventAlarmRepository repository) {
    // Callers may supply resolved collaborators directly here, while the service still arrives as
    // a provider.
    return new RescheduleEventAlarms(serviceProvider, alarm, mapper, repository);
  }
}
