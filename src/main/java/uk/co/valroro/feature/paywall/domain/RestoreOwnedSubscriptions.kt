package uk.co.valroro.feature.paywall.domain

import io.reactivex.Completable

/** Sends the store's owned subscriptions to the backend again. */
fun interface RestoreOwnedSubscriptions {
    operator fun invoke(): Completable
}
