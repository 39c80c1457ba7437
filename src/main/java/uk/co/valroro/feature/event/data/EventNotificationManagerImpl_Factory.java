/*
 * Creates EventNotificationManagerImpl objects from four dependencies: the Application, a
 * PushNotificationDeepLink, a DeepLinkArgumentsFactory and an EventAlarmRepository. Each is held
 * as a provider and resolved only when get() is called. The resolved values are then passed to
 * newInstance, which forwards them to the constructor in the same order.
 */
package uk.co.valroro.feature.event.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EventNotificationManagerImpl_Factory implements Factory<EventNotificationManagerImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<PushNotificationDeepLink> deepLinkProvider;

  private final Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider;

  private final Provider<EventAlarmRepository> alarmRepositoryProvider;

  public EventNotificationManagerImpl_Factory(Provider<Application> applicationProvider,
      Provider<PushNotificationDeepLink> deepLinkProvider,
      Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider,
      Provider<EventAlarmRepository> alarmRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.argumentsFactoryProvider = argumentsFactoryProvider;
    this.alarmRepositoryProvider = alarmRepositoryProvider;
  }

  @Override
  public EventNotificationManagerImpl get() {
    // All four providers are asked on each call, so every get() yields a new manager holding
    // whatever instances those providers return. An unscoped EventAlarmRepository provider would
    // therefore hand each manager its own repository rather than a shared one.
    return newInstance(applicationProvider.get(), deepLinkProvider.get(), argumentsFactoryProvider.get(), alarmRepositoryProvider.get());
  }

  public static EventNotificationManagerImpl_Factory create(
      Provider<Application> applicationProvider, Provider<PushNotificationDeepLink> deepLinkProvider,
      Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider,
      Provider<EventAlarmRepository> alarmRepositoryProvider) {
    return new EventNotificationManagerImpl_Factory(applicationProvider, deepLinkProvider, argumentsFactoryProvider, alarmRepositoryProvider);
  }

  /**
   * Converts each javax.inject provider with Providers.asDaggerProvider before storing it, so the
   * stored fields are always of the dagger.internal.Provider type whichever creation method was
   * used.
   */
  public static EventNotificationManagerImpl_Factory createFromJavaxProvider(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<PushNotificationDeepLink> deepLinkProvider,
      javax.inject.Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider,
      javax.inject.Provider<EventAlarmRepository> alarmRepositoryProvider) {
    return new EventNotificationManagerImpl_Factory(Providers.asDaggerProvider(applicationProvider),
        Providers.asDaggerProvider(deepLinkProvider),
        Providers.asDaggerProvider(argumentsFactoryProvider),
        Providers.asDaggerProvider(alarmRepositoryProvider));
  }

  /**
   * Static entry used by get(); other callers can pass concrete objects to skip provider lookup
   * altogether, keeping the same parameter order as the constructor.
   */
  public static EventNotificationManagerImpl newInstance(Application application,
      PushNotificationDeepLink deepLink, DeepLinkArgumentsFactory argumentsFactory,
      EventAlarmRepository alarmRepository) {
    return new EventNotificationManagerImpl(application, deepLink, argumentsFactory, alarmRepository);
  }
}
