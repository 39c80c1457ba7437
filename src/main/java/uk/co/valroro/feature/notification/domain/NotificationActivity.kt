package uk.co.valroro.feature.notification.domain

/** One entry of the notification centre. */
data class NotificationActivity(
    val id: String,
    val text: String,
    val url: String?,
    val avatarUrl: String?,
    val createdAt: String?,
    val read: Boolean,
    val seen: Boolean,
)

/** One page of activities and the number of the next one, null on the last page. */
data class ActivitiesPage(val activities: List<NotificationActivity>, val nextPage: Int?)
