package uk.co.valroro.feature.paywall.data

import io.reactivex.Single
import retrofit2.http.GET

/** One-time products the signed-in user owns, as the backend records them. */
interface PurserApi {
    @GET("api/v1/purser/owned_products")
    fun ownedProducts(): Single<OwnedProductsDto>
}
