/*
 * Fills the notificationManager and alarmRepository fields of an EventReminderReceiver that
 * already exists. injectMembers reads both providers and writes the fields through two static
 * helpers, which other code can also call to set just one field. The receiver's fields must
 * therefore be writable from this package.
 */
package uk.co.valroro.feature.event.data;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.event.domain.EventNotificationManager;

@DaggerGenerated
@QualifierMetadata
public final class EventReminderReceiver_MembersInjector implements MembersInjector<EventReminderReceiver> {
  private final Provider<EventNotificationManager> notificationManagerProvider;

  private final Provider<EventAlarmRepository> alarmRepositoryProvider;

  public EventReminderReceiver_MembersInjector(
      Provider<EventNotificationManager> notificationManagerProvider,
      Provider<EventAlarmRepository> alarmRepositoryProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.alarmRepositoryProvider = alarmRepositoryProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector and can inject any
   * EventReminderReceiver with it.
   */
  public static MembersInjector<EventReminderReceiver> create(
      Provider<EventNotificationManager> notificationManagerProvider,
      Provider<EventAlarmRepository> alarmRepositoryProvider) {
    return new EventReminderReceiver_MembersInjector(notificationManagerProvider, alarmRepositoryProvider);
  }

  public static MembersInjector<EventReminderReceiver> createFromJavaxProvider(
      javax.inject.Provider<EventNotificationManager> notificationManagerProvider,
      javax.inject.Provider<EventAlarmRepository> alarmRepositoryProvider) {
    return new EventReminderReceiver_MembersInjector(
        Providers.asDaggerProvider(notificationManagerProvider),
        Providers.asDaggerProvider(alarmRepositoryProvider));
  }

  @Override
  public void injectMembers(EventReminderReceiver instance) {
    // Fields are set in a fixed order, notification manager first. A null instance fails on the
    // first assignment, leaving nothing injected. A provider that throws after the first
    // assignment leaves the receiver half-filled.
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectAlarmRepository(instance, alarmRepositoryProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.data.EventReminderReceiver.notificationManager")
  public static void injectNotificationManager(EventReminderReceiver instance,
      EventNotificationManager notificationManager) {
    // Plain field write with no check, so a null argument is stored as null.
    instance.notificationManager = notificationManager;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.data.EventReminderReceiver.alarmRepository")
  public static void injectAlarmRepository(EventReminderReceiver instance,
      EventAlarmRepository alarmRepository) {
    instance.alarmRepository = alarmRepository;
  }
}
