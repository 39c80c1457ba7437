package uk.co.valroro.feature.paywall.data

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.Single
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.configuration.domain.clearInMemoryCache
import uk.co.valroro.feature.mention.ui.DispatchFunction
import uk.co.valroro.feature.mention.ui.PostsViewModel
import lesson.LessonViewModel
import uk.co.valroro.feature.lms.data.LessonRepository
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingClientRxExt.ensureClosed
import javax.inject.Inject

/**
 * Loads the paywall from the backend, prices its plans from the store and marks the plans the
 * backend (startup) says the user owns now: the startup held in memory is dropped first, since
 * the server may have verified a purchase since. A store that can't be reached leaves the plans
 * unpriced; it never changes what the user owns.
 */
class GetPaywallNetwork @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val billingClientFactory: BillingClientRx.Factory,
    private val paywallMapper: PaywallMapper,
    private val observeStartup: ObserveStartup,
) : () -> Single<Paywall> {

    override fun invoke(): Single<Paywall> =
        Single.defer { retrofit.get().create(Api::class.java).paywall() }
            .flatMap { dto ->
                observeStartup.clearInMemoryCache()
                observeStartup().firstOrError().flatMap { startup ->
                    loadProducts(this, billingClientFactory.create(), Pair(dto, startup))
                }
            }

    private fun productDetails(client: BillingClientRx, productIds: List<String>): Single<List<ProductDetails>> {
        if (productIds.isEmpty()) return Single.just(emptyList())
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            })
            .build()
        return client.queryProductDetails(params)
            .doOnError { Timber.w(it, "No product details for the paywall") }
            .onErrorReturnItem(emptyList())
    }

    interface Api {
        @GET("api/v1/paywall")
        fun paywall(): Single<PaywallDto>
    }

    companion object {
        /** Prices the plans of the paywall (first) with [client], then closes it, and marks those the startup (second) says are owned. */
        @JvmStatic
        fun loadProducts(network: GetPaywallNetwork, client: BillingClientRx, pair: Pair<*, *>): Single<Paywall> {
            val dto = pair.first as PaywallDto
            val startup = pair.second as Startup
            return network.productDetails(client, dto.androidProductIds.distinct())
                .ensureClosed(client)
                .map { details ->
                    network.paywallMapper.map(
                        dto,
                        details,
                        startup.ownedSubscriptions.map { it.productId }.toSet(),
                        startup.ownedWebSubscriptions.map { it.packageId }.toSet(),
                    )
                }
        }

        /** ConsumerAdapter 14: nothing creates it; hands the failure to [function]. */
        @JvmStatic
        fun onPaywallError(function: DispatchFunction, value: Any?) {
            function.invoke(value)
        }

        // DelegatingFunction (music) 2 to 5: nothing creates them; each maps the value through its function.
        @JvmStatic fun applyLessonViewModel(function: LessonViewModel, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyPostsViewModel(function: PostsViewModel, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyLessonViewModelResult(function: LessonViewModel, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyLessonRepository(function: LessonRepository, value: Any?): Any? = function.invoke(value)
    }
}
