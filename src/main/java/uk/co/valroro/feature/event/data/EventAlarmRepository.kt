package uk.co.valroro.feature.event.data

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.time.Instant
import javax.inject.Inject

/**
 * Event reminders as AlarmManager alarms that fire EventReminderReceiver. The ids of the events
 * with an alarm are kept in preferences, so a reschedule can cancel those no longer wanted.
 */
class EventAlarmRepository @Inject constructor(
    private val application: Application,
) {
    private val prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val alarmManager get() = application.getSystemService(AlarmManager::class.java)

    fun set(eventId: String, name: String, triggerAt: Instant) {
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt.toEpochMilli(), pendingIntent(eventId, name))
        prefs.edit().putStringSet(KEY_IDS, scheduledIds() + eventId).apply()
    }

    fun cancel(eventId: String) {
        alarmManager.cancel(pendingIntent(eventId, null))
        prefs.edit().putStringSet(KEY_IDS, scheduledIds() - eventId).apply()
    }

    /** Called when an alarm has fired: it is no longer pending. */
    fun onFired(eventId: String) {
        prefs.edit().putStringSet(KEY_IDS, scheduledIds() - eventId).apply()
    }

    fun scheduledIds(): Set<String> = prefs.getStringSet(KEY_IDS, emptySet()).orEmpty().toSet()

    /** One PendingIntent per event: the request code and the data tell them apart. */
    private fun pendingIntent(eventId: String, name: String?): PendingIntent {
        val intent = Intent(application, EventReminderReceiver::class.java)
            .setAction(ACTION_REMIND)
            .setData(android.net.Uri.parse("event-reminder:$eventId"))
            .putExtra(EXTRA_EVENT_ID, eventId)
            .putExtra(EXTRA_EVENT_NAME, name)
        return PendingIntent.getBroadcast(
            application, eventId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        const val ACTION_REMIND = "uk.co.valroro.feature.event.REMIND"
        const val EXTRA_EVENT_ID = "event_id"
        const val EXTRA_EVENT_NAME = "event_name"
        private const val PREFS = "event_alarms"
        private const val KEY_IDS = "scheduled_ids"
    }
}
