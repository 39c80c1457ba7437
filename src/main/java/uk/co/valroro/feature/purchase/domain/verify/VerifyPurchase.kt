package uk.co.valroro.feature.purchase.domain.verify

import com.android.billingclient.api.Purchase
import io.reactivex.Completable

/** Has the backend check a store purchase; completes only when the backend accepts it. */
interface VerifyPurchase {
    fun verify(purchase: Purchase, productType: String): Completable

    operator fun invoke(purchase: Purchase, productType: String): Completable = verify(purchase, productType)
}
