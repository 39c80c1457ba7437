package uk.co.valroro.feature.configuration.domain

/**
 * The counters of the startup answer that the home badges show.
 */
interface StartupInfo {
    val unreadMessagesAndRequestCount: Int
}
