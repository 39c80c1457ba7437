package uk.co.valroro.feature.event.domain

import io.reactivex.Single

/** One event by its id, with the user's answer and what it takes to join. */
fun interface GetEvent {
    operator fun invoke(eventId: String): Single<Event>
}
