/*
 * Fills the four injectable fields of a DiscipleFirebaseMessagingService: the push notifications
 * repository, the notification factory, the deep link arguments factory and the event alarm
 * rescheduler. injectMembers resolves each provider once per call and passes the value to a static
 * helper that assigns the field directly. Those fields must therefore stay visible within this
 * package. The static helpers can also be called on their own to set a single field without
 * touching the others. Each @InjectedFieldSignature names the field it writes, so renaming that
 * field means changing this class in step.
 */
package uk.co.valroro.feature.account.ui.gcm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.PushNotificationsRepository;
import uk.co.valroro.feature.event.domain.RescheduleEventAlarms;

@QualifierMetadata
@DaggerGenerated
public final class DiscipleFirebaseMessagingService_MembersInjector implements MembersInjector<DiscipleFirebaseMessagingService> {
  /**
   * Each field holds a provider rather than a value, so every injectMembers call fetches values
   * according to that provider's own scoping.
   */
  private final Provider<PushNotificationsRepository> pushNotificationsRepository;

  private final Provider<NotificationFactory> notificationFactory;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactory;

  private final Provider<RescheduleEventAlarms> rescheduleEventAlarms;

  public DiscipleFirebaseMessagingService_MembersInjector(
      Provider<PushNotificationsRepository> pushNotificationsRepository,
      Provider<NotificationFactory> notificationFactory,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactory,
      Provider<RescheduleEventAlarms> rescheduleEventAlarms) {
    this.pushNotificationsRepository = pushNotificationsRepository;
    this.notificationFactory = notificationFactory;
    this.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
    this.rescheduleEventAlarms = rescheduleEventAlarms;
  }

  /**
   * Builds the same object as the constructor but returns it typed as MembersInjector, so callers
   * see only the injection interface.
   */
  public static MembersInjector<DiscipleFirebaseMessagingService> create(
      Provider<PushNotificationsRepository> pushNotificationsRepository,
      Provider<NotificationFactory> notificationFactory,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactory,
      Provider<RescheduleEventAlarms> rescheduleEventAlarms) {
    return new DiscipleFirebaseMessagingService_MembersInjector(pushNotificationsRepository, notificationFactory, deepLinkArgumentsFactory, rescheduleEventAlarms);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, so the rest of the class
   * deals only with Dagger's Provider type.
   */
  public static MembersInjector<DiscipleFirebaseMessagingService> createWithJavaxProviders(
      javax.inject.Provider<PushNotificationsRepository> pushNotificationsRepository,
      javax.inject.Provider<NotificationFactory> notificationFactory,
      javax.inject.Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactory,
      javax.inject.Provider<RescheduleEventAlarms> rescheduleEventAlarms) {
    return new DiscipleFirebaseMessagingService_MembersInjector(Providers.asDaggerProvider(pushNotificationsRepository), Providers.asDaggerProvider(notificationFactory), Providers.asDaggerProvider(deepLinkArgumentsFactory), Providers.asDaggerProvider(rescheduleEventAlarms));
  }

  /**
   * Fields are assigned in declaration order. If a provider throws, the fields before it are
   * already set on the instance and the ones after it are left untouched.
   */
  @Override
  public void injectMembers(DiscipleFirebaseMessagingService instance) {
    injectPushNotificationsRepository(instance, pushNotificationsRepository.get());
    injectNotificationFactory(instance, notificationFactory.get());
    injectDeepLinkArgumentsFactory(instance, deepLinkArgumentsFactory.get());
    injectRescheduleEventAlarms(instance, rescheduleEventAlarms.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService.pushNotificationsRepository")
  public static void injectPushNotificationsRepository(
      DiscipleFirebaseMessagingService instance,
      PushNotificationsRepository pushNotificationsRepository) {
    // Plain field write that overwrites any existing value, so calling injectMembers twice
    // replaces all four references.
    instance.pushNotificationsRepository = pushNotificationsRepository;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService.notificationFactory")
  public static void injectNotificationFactory(DiscipleFirebaseMessagingService instance,
      NotificationFactory notificationFactory) {
    instance.notificationFactory = notificationFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService.deepLinkArgumentsFactory")
  public static void injectDeepLinkArgumentsFactory(DiscipleFirebaseMessagingService instance,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService.rescheduleEventAlarms")
  public static void injectRescheduleEventAlarms(DiscipleFirebaseMessagingService instance,
      RescheduleEventAlarms rescheduleEventAlarms) {
    instance.rescheduleEventAlarms = rescheduleEventAlarms;
  }
}
