package uk.co.valroro.feature.purchase.domain

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/** Takes the payment lock before a purchase. */
fun interface CreatePaymentLock {
    operator fun invoke(): Single<State>

    sealed class State {
        abstract val lock: PaymentLock

        data class New(override val lock: PaymentLock) : State()

        /** The backend already held [lock]; [isReusable] when this install took it. */
        data class Existing(override val lock: PaymentLock, val isReusable: Boolean) : State()
    }
}

/** The lock the backend holds, if any. */
fun interface GetPaymentLock {
    operator fun invoke(): Maybe<PaymentLock>
}

fun interface RemovePaymentLock {
    operator fun invoke(): Completable
}
