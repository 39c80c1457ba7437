/*
 * Analytics event sent when the invite link is copied, with a fixed name and a single "key"
 * attribute defaulting to "android".
 */
package uk.co.valroro.feature.invite.ui

import uk.co.valroro.feature.analytics.Event

data class InviteLinkCopy(
    val key: String = "android"
) : Event() {
    private val eventName: String = "invite-link-copy"

    override val name: String
        get() = eventName
    override val attributes: Map<String, String>
        get() = mapOf("key" to key)
}
