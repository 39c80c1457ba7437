package uk.co.valroro.lib.billingclient

import io.reactivex.Completable

object RxBillingErrorExt {
    /** Completes instead of failing when the store could not be used; other errors pass. */
    fun Completable.ignoreBillingErrors(): Completable =
        onErrorComplete { BillingError.isBillingError(it) }

    /** The BillingError itself, or the BillingError that caused [throwable]; null if none. */
    fun toBillingException(throwable: Throwable): BillingError? =
        generateSequence(throwable) { it.cause }.filterIsInstance<BillingError>().firstOrNull()
}
