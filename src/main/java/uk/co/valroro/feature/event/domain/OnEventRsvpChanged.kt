package uk.co.valroro.feature.event.domain

import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.deeplink.PushNotificationsRepository
import uk.co.valroro.feature.deeplink.DeepLinkHandler2

/** The ids of events whose answers changed elsewhere, as their pushes arrive. */
class OnEventRsvpChanged @Inject constructor(
    private val repository: PushNotificationsRepository,
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Observable<String> =
        repository.observeDeepLinks().map(DeepLinkHandler2(13) as (DeepLinkArguments) -> String).filter(String::isNotEmpty)

    companion object {
        /** The event id of an event deep link, else "". */
        @JvmStatic
        fun fromDeepLinkArguments(arguments: DeepLinkArguments): String =
            if (arguments.type == DeepLinkRequestType.EVENT) arguments.id.orEmpty() else ""
    }
}
