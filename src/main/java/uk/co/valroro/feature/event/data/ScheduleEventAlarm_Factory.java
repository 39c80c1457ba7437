/*
 * Supplies ScheduleEventAlarm objects to the Dagger graph, built from the Application and an
 * EventAlarmRepository. Both dependencies are held as providers and resolved only when get() runs,
 * after which newInstance calls the constructor. create and createWithJavaxProviders resolve
 * nothing; they just store the providers.
 */
package uk.co.valroro.feature.event.data;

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
public final class ScheduleEventAlarm_Factory implements Factory<ScheduleEventAlarm> {
  private final Provider<Application> applicationProvider;

  private final Provider<EventAlarmRepository> repositoryProvider;

  public ScheduleEventAlarm_Factory(Provider<Application> applicationProvider,
      Provider<EventAlarmRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Resolves both providers in argument order and returns a fresh ScheduleEventAlarm on each call;
   * nothing is cached here.
   */
  @Override
  public ScheduleEventAlarm get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static ScheduleEventAlarm_Factory create(
      Provider<Application> applicationProvider,
      Provider<EventAlarmRepository> repositoryProvider) {
    return new ScheduleEventAlarm_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * Same as create, but first adapts each javax provider through Providers.asDaggerProvider.
   */
  public static ScheduleEventAlarm_Factory createWithJavaxProviders(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<EventAlarmRepository> repositoryProvider) {
    return new ScheduleEventAlarm_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  /**
   * Lets a caller that already holds both values build the object without going through any
   * provider.
   */
  public static ScheduleEventAlarm newInstance(Application application,
      EventAlarmRepository repository) {
    return new ScheduleEventAlarm(application, repository);
  }
}
