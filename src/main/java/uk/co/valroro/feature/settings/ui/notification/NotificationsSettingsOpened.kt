/*
 * Analytics event sent when the notification settings screen opens, with only the key attribute.
 */
package uk.co.valroro.feature.settings.ui.notification

import uk.co.valroro.feature.analytics.Event

data class NotificationsSettingsOpened(
    val key: String = "android"
) : Event() {
    override val attributes: Map<String, String>
        get() = mapOf("key" to key)
    override val name: String = "notifications-settings-opened"
}
