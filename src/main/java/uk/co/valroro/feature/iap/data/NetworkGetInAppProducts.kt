/*
 * Loads one-time products in two steps. First the backend is asked to describe the requested ids,
 * then the billing store is asked for details of the products it described. invoke joins the ids
 * into one comma-separated query value and hands the backend answer to the companion's
 * mapProducts. mapProducts builds the store query and joins both answers by product id. A fresh
 * BillingClientRx is created for each backend answer.
 */
package uk.co.valroro.feature.iap.data

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import timber.log.Timber
import uk.co.valroro.feature.iap.domain.GetInAppProducts
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingClientRxExt.ensureClosed

/**
 * The backend's description of each product joined with the store's details; a product the store
 * does not sell is left out.
 */
class NetworkGetInAppProducts @Inject constructor(
    private val billingClientFactory: BillingClientRx.Factory,
    private val retrofitProvider: Provider<Retrofit>,
) : GetInAppProducts {

    override fun invoke(productIds: List<String>): Single<List<InAppProduct>> {
        val ids = productIds.joinToString(",")
        // defer creates the Api and sends the request only on subscribe; the log line also runs at
        // subscribe, before any answer.
        return Single.defer { retrofitProvider.get().create(Api::class.java).products(ids) }
            .doOnSubscribe { onProductsSubscribe(ids, it) }
            .flatMap { response -> mapProducts(ids, billingClientFactory.create(), response) }
    }

    interface Api {
        /**
         * The leading slash makes Retrofit resolve this path from the base URL's host, dropping
         * any path the base URL has.
         */
        @GET("/api/v1/in_app_products")
        fun products(@Query("product_ids") productIds: String): Single<AndroidProductsDto>

        class AndroidProductsDto(@SerializedName("products") val products: List<ProductDto>? = null)
    }

    class ProductDto(
        @SerializedName("product_id") val productId: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("image_url") val imageUrl: String? = null,
    )

    companion object {
        @JvmStatic
        fun onProductsSubscribe(productIds: String, disposable: Disposable) {
            Timber.d("Querying in-app products $productIds")
        }

        /**
         * The store's details of the products the backend describes, among those asked
         * ([productIds], comma-separated); the client is closed once answered
         * (BookmarkCallbackDispatcher 17).
         */
        @JvmStatic
        fun mapProducts(productIds: String, rx: BillingClientRx, response: Api.AndroidProductsDto): Single<List<InAppProduct>> {
            // Example: the caller asks for ["a","b"], and the backend returns a, c and one product
            // with no id. Only a is kept, so the store is asked for a. It is returned only if the
            // store sends details for it.
            val asked = productIds.split(",")
            val products = response.products.orEmpty().filter { it.productId != null && it.productId in asked }
            // With nothing to ask the store for, an empty list is returned without a store query,
            // and the client is still closed.
            if (products.isEmpty()) return Single.just(emptyList<InAppProduct>()).ensureClosed(rx)
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(products.map {
                    // productId is non-null here because the filter above kept only products that
                    // have one. Every product is queried as the INAPP type.
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it.productId!!)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                })
                .build()
            // Results follow the order of the store's details. The join uses the backend title and
            // falls back to the store's name when the backend gives none.
            return rx.queryProductDetails(params)
                .map { details -> mapProducts(products.associateBy { it.productId!! }, details) }
                .ensureClosed(rx)
        }

        /** Each product the store sells (details) joined with its backend description, by id (DeleteAccountDispatchFunction 24). */
        @JvmStatic
        fun mapProducts(products: Map<*, *>, details: List<*>): List<InAppProduct> =
            details.mapNotNull { item ->
                val detail = item as ProductDetails
                (products[detail.productId] as ProductDto?)?.let { dto ->
                    InAppProduct(detail.productId, dto.title ?: detail.name, dto.description, dto.imageUrl, detail)
                }
            }

        /** The Rx form of the backend-to-store step (PlayerCallbackDispatcher 19). */
        @JvmStatic
        fun mapProducts(step: (Any?) -> Any?, input: Any?): Any? = step(input)

        /** The Rx form of the join (PlayerCallbackDispatcher 20). */
        @JvmStatic
        fun mapProductsResponse(step: (Any?) -> Any?, input: Any?): Any? = step(input)
    }
}
