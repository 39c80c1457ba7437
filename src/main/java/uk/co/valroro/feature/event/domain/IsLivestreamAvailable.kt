package uk.co.valroro.feature.event.domain

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.event.data.EventsServiceRetrofit

/** Whether the live stream of an event can be watched now; an unreadable answer means no. */
class IsLivestreamAvailable @Inject constructor(
    private val service: Provider<EventsServiceRetrofit>,
) {
    operator fun invoke(eventId: String): Single<Boolean> =
        Single.defer { service.get().getLivestreamAvailability(eventId) }.map { it.available == true }
}
