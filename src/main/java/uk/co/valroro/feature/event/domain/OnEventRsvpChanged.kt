package uk.co.valroro.feature.event.domain

import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.deeplink.PushNotificationsRepository

/** The ids of events whose answers changed elsewhere, as their pushes arrive. */
class OnEventRsvpChanged @Inject constructor(
    private val repository: PushNotificationsRepository,
) {
    operator fun invoke(): Observable<String> =
        repository.observeDeepLinks().map(::fromDeepLinkArguments).filter(String::isNotEmpty)

    companion object {
        /** The event id of an event deep link, else "". */
        @JvmStatic
        fun fromDeepLinkArguments(arguments: DeepLinkArguments): String =
            if (arguments.type == DeepLinkRequestType.EVENT) arguments.id.orEmpty() else ""
    }
}
