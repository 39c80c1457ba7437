package uk.co.valroro.feature.event.domain

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.event.data.EventsServiceRetrofit
import uk.co.valroro.feature.deeplink.DeepLinkHandler2

/** Whether the live stream of an event can be watched now; an unreadable answer means no. */
class IsLivestreamAvailable @Inject constructor(
    private val service: Provider<EventsServiceRetrofit>,
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(eventId: String): Single<Boolean> =
        Single.defer { service.get().getLivestreamAvailability(eventId) }.map(DeepLinkHandler2(12) as (Map<*, *>) -> Boolean)

    companion object {
        /** The server's answer, {"available": true} when the stream can be watched (DeepLinkHandler2 12). */
        @JvmStatic
        fun availabilityFromMap(answer: Map<*, *>): Boolean = answer["available"] == true
    }
}
