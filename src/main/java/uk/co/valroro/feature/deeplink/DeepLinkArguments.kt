package uk.co.valroro.feature.deeplink

/**
 * One deep link, from an external link, a push message or a local notification: its type, the
 * id of what it points at (post id, group key, user id, event id; none for LOGIN_PASSWORD) and
 * the text a notification shows for it.
 */
data class DeepLinkArguments(
    val type: DeepLinkRequestType,
    val id: String? = null,
    val message: String? = null,
)
