/*
 * Runs when a reminder alarm fires. It marks the alarm done, makes sure the channel exists and
 * builds a launcher intent carrying the event as a push-style deep link. It then wraps that intent
 * in a PendingIntent and posts the notification.
 */
package uk.co.valroro.feature.event.data

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import javax.inject.Inject
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.event.domain.EventNotificationManager

/**
 * The reminder opens the app's launcher activity with the event as its deep link (type "event"),
 * the way a push message about the event does.
 */
class EventNotificationManagerImpl @Inject constructor(
    private val application: Application,
    private val deepLink: PushNotificationDeepLink,
    private val argumentsFactory: DeepLinkArgumentsFactory,
    private val alarmRepository: EventAlarmRepository,
) : EventNotificationManager {

    override fun showReminder(eventId: String, eventName: String?) {
        // Done first, so scheduledIds stops listing the event even if a later step fails.
        alarmRepository.onFired(eventId)
        val manager = application.getSystemService(NotificationManager::class.java)
        // Creating a channel that already exists is allowed, so this runs on every reminder.
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT))
        // Without a launcher activity an empty Intent is used, which still carries the extras.
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName) ?: Intent()
        // Keyed like a push message's values; eventName may be null, and the factory then reads a
        // null message.
        val values = mapOf(
            DeepLinkArgumentsFactory.KEY_TYPE to DeepLinkRequestType.EVENT.raw,
            DeepLinkArgumentsFactory.KEY_ID to eventId,
            DeepLinkArgumentsFactory.KEY_MESSAGE to eventName,
        )
        // The factory asks for each value by key through the lambda; a key not in the map reads as
        // null.
        deepLink.addToIntent(launch, argumentsFactory.create { values[it] })
        // The event id's hash keeps one PendingIntent per event, and FLAG_UPDATE_CURRENT refreshes
        // its extras.
        val content = PendingIntent.getActivity(
            application, eventId.hashCode(), launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // An application icon of 0 means none is set, so the system's info icon is used instead.
        val notification = NotificationCompat.Builder(application, CHANNEL_ID)
            .setSmallIcon(application.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(eventName.orEmpty())
            .setContentIntent(content)
            .setAutoCancel(true)
            .build()
        // The tag and the id pair up, so a second reminder for the same event replaces the first.
        manager.notify(TAG, eventId.hashCode(), notification)
    }

    private companion object {
        /**
         * Also used as the channel's visible name.
         */
        const val CHANNEL_ID = "event-reminders"
        const val TAG = "event-reminder"
    }
}
