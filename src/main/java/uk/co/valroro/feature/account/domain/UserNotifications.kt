package uk.co.valroro.feature.account.domain

/** The signed-in member's unread counts as the server pushes them. */
data class UserNotifications(
    val unreadNotificationsCount: Int = 0,
    val unreadMessagesAndRequestsCount: Int = 0,
)
