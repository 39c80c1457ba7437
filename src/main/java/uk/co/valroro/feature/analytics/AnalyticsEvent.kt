package uk.co.valroro.feature.analytics

/**
 * Anything that can be handed to [AnalyticsClient.send]. Only [Event]s are recorded.
 */
interface AnalyticsEvent
