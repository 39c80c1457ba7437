package uk.co.valroro.feature.purchase.domain

import android.app.Activity
import io.reactivex.Observable

/** Buys a one-time product: the store flow, then the backend's verification, then acknowledgement. */
interface PurchaseInAppItem {
    fun purchase(activity: Activity, product: InAppProduct): Observable<PurchasedItem<InAppProduct>>
}
