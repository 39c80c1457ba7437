/*
 * Runs the purchase check as a WorkManager job. createWork reads the job input and fails for good
 * when it cannot be read. VerifyPurchaseRxWorkerImpl then reads the store's purchases of the input
 * type, verifies the matching one with the backend, and consumes or acknowledges it, all on one
 * billing client closed at the end. Errors are logged and then turned into a Result by the
 * function at the end of createWork.
 */
package uk.co.valroro.feature.purchase.data.verify

import io.reactivex.functions.Function
import uk.co.valroro.feature.paywall.ui.PendingPurchasesFactory
import android.app.Application
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingClientRxExt.ensureClosed

/**
 * The backup of a purchase flow the app did not see to its end: verifies the purchase with the
 * backend, then acknowledges (or consumes) it. Retried while the backend can't be reached.
 */
@HiltWorker
class VerifyPurchaseRxWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val impl: VerifyPurchaseRxWorkerImpl,
) : RxWorker(context, params) {

    @Suppress("UNCHECKED_CAST")
    override fun createWork(): Single<Result> {
        // Unreadable input gives failure rather than retry, since a retry would read the same
        // data.
        val input = VerifyPurchaseJob.Input.fromData(inputData) ?: return Single.just(Result.failure())
        // Any completion is success, including when no matching purchase was found.
        return impl.verify(input)
            .toSingleDefault(Result.success())
            .doOnError { error -> Timber.e(error, "Verifying $input failed") }
            .onErrorReturn(PendingPurchasesFactory(4) as Function<Throwable, Result>)
    }

    /**
     * Returns retry for every error, whatever its type.
     */
    companion object {
        /** A verification that failed is tried again later. */
        @JvmStatic
        fun toErrorResult(error: Throwable): Result = Result.retry()
    }

    class VerifyPurchaseRxWorkerImpl @Inject constructor(
        private val application: Application,
        private val verifyPurchase: VerifyPurchase,
        private val billingClientFactory: BillingClientRx.Factory,
    ) {

        /** Completes at once when the store holds no purchase of the product. */
        fun verify(input: VerifyPurchaseJob.Input): Completable {
            // One client per run; ensureClosed at the end closes it whether the chain completes or
            // fails.
            val client = billingClientFactory.create()
            // input.type decides whether INAPP or subscription purchases are read.
            val params = QueryPurchasesParams.newBuilder().setProductType(input.type).build()
            return client.queryPurchases(params)
                .flatMapCompletable { purchases ->
                    val purchase = purchases.firstOrNull {
                        // A purchase must belong to this app's package and list the product; the
                        // first such purchase is used.
                        it.packageName == application.packageName && input.productId in it.products
                    } ?: return@flatMapCompletable Completable.complete()
                    // The purchase is finished only after the backend accepts it; if verify fails,
                    // finish never runs and the error propagates.
                    verifyPurchase.verify(purchase, input.type).andThen(finish(client, purchase, input))
                }
                .ensureClosed(client)
        }

        private fun finish(client: BillingClientRx, purchase: Purchase, input: VerifyPurchaseJob.Input): Completable =
            if (input.consumable && input.type == BillingClient.ProductType.INAPP) {
                // Only a consumable INAPP product is consumed, which lets it be bought again; the
                // consume result itself is discarded.
                client.consumePurchase(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
                    .ignoreElement()
            } else {
                // Subscriptions and non-consumable products are acknowledged instead.
                client.acknowledgePurchase(purchase)
            }
    }
}
