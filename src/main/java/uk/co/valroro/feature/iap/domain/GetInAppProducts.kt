package uk.co.valroro.feature.iap.domain

import io.reactivex.Single
import uk.co.valroro.feature.purchase.domain.InAppProduct

/** The one-time products [productIds] as the backend describes them and the store prices them. */
fun interface GetInAppProducts {
    operator fun invoke(productIds: List<String>): Single<List<InAppProduct>>
}
