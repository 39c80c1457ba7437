/*
 * Handles alarm broadcasts. super.onReceive fills the injected fields, then only the reminder
 * action is handled, and its event id and name go on to the notification manager.
 */
package uk.co.valroro.feature.event.data

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.event.domain.EventNotificationManager

/** Fired by an event's reminder alarm: shows the reminder notification. */
@AndroidEntryPoint
class EventReminderReceiver : Hilt_EventReminderReceiver() {

    @Inject
    lateinit var notificationManager: EventNotificationManager

    @Inject
    lateinit var alarmRepository: EventAlarmRepository

    override fun onReceive(context: Context, intent: Intent) {
        // Must come first: the generated base class injects the fields here, and reading them
        // before would throw.
        super.onReceive(context, intent)
        if (intent.action != EventAlarmRepository.ACTION_REMIND) return
        // An intent without an event id shows nothing.
        val eventId = intent.getStringExtra(EventAlarmRepository.EXTRA_EVENT_ID) ?: return
        notificationManager.showReminder(eventId, intent.getStringExtra(EventAlarmRepository.EXTRA_EVENT_NAME))
    }
}
