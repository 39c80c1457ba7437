package uk.co.valroro.feature.analytics

import java.util.UUID

/**
 * A recorded analytics event: a name and its attributes, with an id and the time it was made.
 */
abstract class Event : AnalyticsEvent {
    abstract val name: String
    abstract val attributes: Map<String, String>
    val id: String = UUID.randomUUID().toString()
    val at: Long = System.currentTimeMillis()
}
