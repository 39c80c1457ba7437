/*
 * Restores the user's subscriptions by asking the billing client for subscription purchases,
 * keeping only those made for the running application, and verifying then acknowledging each one.
 * invoke creates one BillingClientRx and passes it down, so the query and every acknowledgement
 * share that client, and ensureClosed wraps the whole chain. A failure on one purchase is logged
 * and dropped, so it does not fail the restore.
 */
package uk.co.valroro.feature.purchase.data.verify

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.Observable
import timber.log.Timber
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingClientRxExt.ensureClosed
import javax.inject.Inject

class RestoreOwnedSubscriptionsImpl @Inject internal constructor(
  private val application: Application,
  private val verifyPurchase: VerifyPurchase,
  private val billingClientFactory: BillingClientRx.Factory
) : RestoreOwnedSubscriptions {

  override operator fun invoke(): Completable {
    // A fresh client is made on each call and handed to the helpers below instead of being stored
    // in a field.
    val billingClient = billingClientFactory.create()
    val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
    // queryPurchases emits the purchase list, and flatMapCompletable turns each emission into the
    // verification Completable.
    return billingClient.queryPurchases(params)
        .flatMapCompletable { purchases -> filterByPackageAndVerify(purchases, billingClient) }
        .ensureClosed(billingClient)
  }

  private fun filterByPackageAndVerify(purchases: List<Purchase>, billingClient: BillingClientRx): Completable {
    // If the account holds subscriptions for two packages, only those whose packageName equals
    // this app's survive. An empty list gives an Observable with no items, so the result completes
    // at once.
    val applicationPurchases = purchases.filter { it.packageName == application.packageName }
    return verifyPurchases(applicationPurchases, billingClient)
  }

  // Each purchase is verified and then acknowledged; failures are logged and skipped.
  private fun verifyPurchases(applicationPurchases: List<Purchase>, billingClient: BillingClientRx): Completable =
      Observable.fromArray(*applicationPurchases.toTypedArray())
          .flatMapCompletable { purchase ->
            val acknowledgedPurchase: Completable = billingClient.acknowledgePurchase(purchase)
                .doOnError { Timber.e(it, "Error acknowledging $purchase") }
            // andThen subscribes to the acknowledgement only after verification completes, so a
            // purchase that fails verification is not acknowledged. onErrorComplete keeps one
            // purchase's error from ending the flatMapCompletable, which runs all purchases
            // concurrently.
            verifyPurchase.verify(purchase, BillingClient.ProductType.SUBS)
                .doOnError { Timber.e(it, "Error verifying $purchase") }
                .andThen(acknowledgedPurchase)
                .onErrorComplete()
          }
}
