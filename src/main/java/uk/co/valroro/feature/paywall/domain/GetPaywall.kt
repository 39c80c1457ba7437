package uk.co.valroro.feature.paywall.domain

import io.reactivex.Observable
import io.reactivex.Single

/**
 * The paywall with the signed-in user's subscription state, as the backend reports it.
 */
fun interface GetPaywall {
    operator fun invoke(): Single<Paywall>

    /** Drops what is held, so the next call asks the backend again. Nothing to drop by default. */
    fun refresh() {}
}

fun GetPaywall.asSingle(): Single<Paywall> = invoke()

/** A paywall fetched after dropping the held one, e.g. after a purchase. */
fun GetPaywall.fetchPaywall(): Single<Paywall> = Single.defer {
    refresh()
    invoke()
}

fun GetPaywall.observePaywall(): Observable<Paywall> = invoke().toObservable()

fun Observable<Paywall>.firstPaywall(): Single<Paywall> = firstOrError()

/** The default of a paywall flag before anything is known (DefaultSupplier 25). */
fun alwaysFalse(): Boolean = false
