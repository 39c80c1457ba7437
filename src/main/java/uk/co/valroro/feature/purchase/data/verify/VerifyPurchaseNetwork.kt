/*
 * Implements VerifyPurchase by sending the mapped request body through a Retrofit PurchasesApi on
 * the io scheduler. Errors are handed to a BoundLambda that holds this instance and the purchase.
 * mapHttpError turns an HTTP 400 into a domain error parsed by VerifyPurchaseErrorFactory and
 * passes every other error through unchanged.
 */
package uk.co.valroro.feature.purchase.data.verify

import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase

internal class VerifyPurchaseNetwork @Inject constructor(
  private val requestBodyFactory: VerifyPurchaseDto.Factory,
  private val verifyPurchaseErrorFactory: VerifyPurchaseErrorFactory,
  private val retrofit: Provider<Retrofit>
) : VerifyPurchase {

  /**
   * The suppression covers the cast of BoundLambda to a function type. Retrofit is fetched from
   * the Provider on each call. createFromPurchase runs while the chain is built, so an unsupported
   * product type throws from verify itself rather than as a Completable error.
   */
  @Suppress("UNCHECKED_CAST")
  override fun verify(purchase: Purchase, productType: String): Completable = retrofit.get()
      .create(PurchasesApi::class.java)
      .verify(requestBodyFactory.createFromPurchase(purchase, productType))
      .subscribeOn(Schedulers.io())
      .onErrorResumeNext(BoundLambda(19, this, purchase) as (Throwable) -> Completable)

  /**
   * If there is no response or no error body, or the factory matches no known code, the original
   * HttpException is returned.
   */
  private fun HttpException.toPurchaseError(purchase: Purchase): Throwable {
    return response()?.errorBody()
        ?.charStream()
        ?.let { verifyPurchaseErrorFactory.toPurchaseError(purchase, it, this) }
        ?: this
  }

  companion object {
    @JvmStatic
    fun mapHttpError(network: VerifyPurchaseNetwork, purchase: Purchase, throwable: Throwable): Completable =
      when {
        // Only status 400 is inspected. A 500 or an IOException, for example, is rethrown as it
        // is.
        throwable is HttpException && 400 == throwable.code() -> Completable.error(with(network) { throwable.toPurchaseError(purchase) })
        else -> Completable.error(throwable)
      }
  }
}
