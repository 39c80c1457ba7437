package uk.co.valroro.feature.purchase.domain

import android.app.Activity
import io.reactivex.Single

sealed class InAppMessage {
    /** The store showed a message and the subscription of [purchaseToken] changed. */
    data class PurchaseUpdated(val purchaseToken: String) : InAppMessage()

    object NoActionNeeded : InAppMessage()
}

/** Lets the store show its in-app messages (e.g. a declined payment) over [activity]. */
interface ObserveInAppMessage {
    fun observe(activity: Activity): Single<InAppMessage>

    operator fun invoke(activity: Activity): Single<InAppMessage> = observe(activity)
}
