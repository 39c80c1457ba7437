package uk.co.valroro.feature.event.domain

/** Shows the reminder of an event as a local notification that opens the event. */
interface EventNotificationManager {
    fun showReminder(eventId: String, eventName: String?)
}
