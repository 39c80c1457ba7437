/*
 * Fetches the unread activity count and maps the reply to a plain Int.
 */
package uk.co.valroro.feature.notification.domain

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.notification.data.ActivitiesTotalCountDto
import uk.co.valroro.feature.notification.data.NotificationApi

/** The number of unread activities, for the notifications tab's badge. */
class GetActivitiesTotalCount @Inject constructor(private val notificationApi: Provider<NotificationApi>) {
    /**
     * defer puts off both Provider.get and the request until subscription, so each subscribe makes
     * a new call.
     */
    operator fun invoke(): Single<Int> = Single.defer { notificationApi.get().totalCount() }.map(::mapTotalCount)

    companion object {
        @JvmStatic
        fun mapTotalCount(dto: ActivitiesTotalCountDto): Int = dto.unreadCount
    }
}
