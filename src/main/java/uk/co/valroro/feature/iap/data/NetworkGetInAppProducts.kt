package uk.co.valroro.feature.iap.data

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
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

    override fun invoke(productIds: List<String>): Single<List<InAppProduct>> =
        Single.defer { retrofitProvider.get().create(Api::class.java).products(productIds.joinToString(",")) }
            .flatMap { response ->
                val products = response.products.orEmpty().filter { it.productId != null }
                if (products.isEmpty()) return@flatMap Single.just(emptyList<InAppProduct>())
                val rx = billingClientFactory.create()
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(products.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it.productId!!)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    })
                    .build()
                rx.queryProductDetails(params)
                    .map { details ->
                        products.mapNotNull { dto ->
                            details.firstOrNull { it.productId == dto.productId }?.let {
                                InAppProduct(dto.productId!!, dto.title ?: it.name, dto.description, dto.imageUrl, it)
                            }
                        }
                    }
                    .ensureClosed(rx)
            }

    interface Api {
        @GET("/api/v1/in_app_products")
        fun products(@Query("product_ids") productIds: String): Single<ProductsDto>
    }

    class ProductsDto(@SerializedName("products") val products: List<ProductDto>? = null)

    class ProductDto(
        @SerializedName("product_id") val productId: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("image_url") val imageUrl: String? = null,
    )
}
