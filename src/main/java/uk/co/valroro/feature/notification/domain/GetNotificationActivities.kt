/*
 * Fetches one page of activities and turns the DTOs into domain NotificationActivity values inside
 * an ActivitiesPage.
 */
package uk.co.valroro.feature.notification.domain

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.notification.data.ActivitiesDto
import uk.co.valroro.feature.notification.data.ActivityDto
import uk.co.valroro.feature.notification.data.NotificationApi

class GetNotificationActivities @Inject constructor(private val api: NotificationApi) {
    operator fun invoke(page: Int): Single<ActivitiesPage> = api.activities(page).map(::map)

    companion object {
        // nextPage passes through unchanged, so null still marks the last page.
        fun map(dto: ActivitiesDto) = ActivitiesPage(dto.activities.map(::map), dto.nextPage)

        // The only change is that a null text becomes an empty string; the other fields pass
        // through as they are.
        fun map(dto: ActivityDto) = NotificationActivity(
            id = dto.id,
            text = dto.text.orEmpty(),
            url = dto.url,
            avatarUrl = dto.avatarUrl,
            createdAt = dto.createdAt,
            read = dto.read,
            seen = dto.seen,
        )
    }
}
