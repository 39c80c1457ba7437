/*
 * Loads one course and settles its price. The course is fetched and mapped, and only an in-app
 * purchase course goes further: first to the owned-products endpoint and, if the product is not
 * owned, to the billing client for its store details. The companion functions are the steps of
 * this Rx chain, and each takes the GetCourse whose providers and mapper it needs.
 */
package uk.co.valroro.feature.lms.data

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.purchase.domain.mapToPurchaseItemException
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingClientRxExt.ensureClosed

/**
 * One course. A course sold in-app is free to a user who owns its product; otherwise it carries
 * the store's price, and a product the store does not know fails with PurchaseItemException.
 */
class GetCourse @Inject constructor(
    private val apiProvider: Provider<LmsApi>,
    private val retrofitProvider: Provider<Retrofit>,
    private val mapper: CourseDto.Mapper,
    private val billingClientFactory: BillingClientRx.Factory,
) {
    /**
     * A missing course, or one the mapper drops for lacking an id, makes mapCourseResponse throw;
     * the Single then delivers this as an error and handleCourse is never reached.
     */
    fun getCourse(courseId: String): Single<Course> =
        apiProvider.get().getCourse(courseId)
            .map { mapCourseResponse(this, it) }
            .flatMap { handleCourse(this, it) }

    private fun productDetails(productId: String): Single<ProductDetails> {
        // A new billing client is made for each query and is handed to ensureClosed together with
        // the query.
        val client = billingClientFactory.create()
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            )
            .build()
        return client.queryProductDetails(params).ensureClosed(client).mapToPurchaseItemException(productId)
    }

    companion object {
        @JvmStatic
        fun mapCourseResponse(getCourse: GetCourse, response: CourseDto.Response): Course =
            response.course?.let(getCourse.mapper::map) ?: throw NoSuchElementException("Course not found")

        @JvmStatic
        fun handleCourse(getCourse: GetCourse, course: Course): Single<Course> {
            // A free course returns at once, with no network call.
            val status = course.premiumStatus as? Course.PremiumStatus.InAppPurchase ?: return Single.just(course)
            // A PurserApi is created from the injected Retrofit each time an in-app course is
            // loaded.
            return getCourse.retrofitProvider.get().create(PurserApi::class.java).ownedProducts()
                .flatMap { applyInAppPurchase(status, course, getCourse, it) }
        }

        @JvmStatic
        fun applyInAppPurchase(
            status: Course.PremiumStatus.InAppPurchase,
            course: Course,
            getCourse: GetCourse,
            ownedProducts: OwnedProductsDto,
        ): Single<Course> =
            if (ownedProducts.hasProduct(status.productId)) {
                // An owned product clears the price: the course is copied with Free, so it no
                // longer carries the product id.
                Single.just(course.copy(premiumStatus = Course.PremiumStatus.Free))
            } else {
                // When the product is not owned, the original status is copied with the store
                // details added, so its product id is kept.
                getCourse.productDetails(status.productId).map { withProductDetails(course, status, it) }
            }

        @JvmStatic
        fun withProductDetails(course: Course, status: Course.PremiumStatus.InAppPurchase, details: ProductDetails): Course =
            course.copy(premiumStatus = status.copy(details = details))

        // The Rx mappers of the merged dispatchers: each applies the function it wraps.
        @JvmStatic
        fun mapCourse(mapper: (Any?) -> Any?, input: Any?): Any? = mapper(input)

        /**
         * This overloads mapCourseResponse by the type of its first parameter: a GetCourse
         * argument selects the version above, and a CourseLoader argument selects this one, which
         * forwards the input to the loader's invoke.
         */
        @JvmStatic
        fun mapCourseResponse(loader: CourseLoader, input: Any?): Any? = loader.invoke(input)

        @JvmStatic
        fun mapCourseDetails(loader: CourseLoader, input: Any?): Any? = loader.invoke(input)

        @JvmStatic
        fun mapCourseChildren(mapper: (Any?) -> Any?, input: Any?): Any? = mapper(input)
    }
}
