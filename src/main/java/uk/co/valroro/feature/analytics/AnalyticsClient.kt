/*
 * Contract for handing one analytics event off; the implementation decides what to keep.
 */
package uk.co.valroro.feature.analytics

interface AnalyticsClient {
    fun send(event: AnalyticsEvent)
}
