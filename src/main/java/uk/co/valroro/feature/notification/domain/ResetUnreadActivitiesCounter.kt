/*
 * Asks the backend to reset the unread activity counter, as a Completable that runs when
 * subscribed.
 */
package uk.co.valroro.feature.notification.domain

import io.reactivex.Completable
import javax.inject.Inject
import uk.co.valroro.feature.notification.data.NotificationApi

class ResetUnreadActivitiesCounter @Inject constructor(private val api: NotificationApi) {
    operator fun invoke(): Completable = api.resetUnreadCounter()
}
