/*
 * Asks the billing client to show transactional in-app messages over an activity and reduces the
 * outcome to an InAppMessage. A fresh client is created on each call and is closed on dispose as
 * well as through ensureClosed. Each result is logged before it is mapped.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Activity
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.purchase.domain.InAppMessage
import uk.co.valroro.feature.purchase.domain.ObserveInAppMessage
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingClientRxExt

class NetworkObserveInAppMessage @Inject constructor(
    private val billingClientFactory: BillingClientRx.Factory
) : ObserveInAppMessage {

    companion object {
        @JvmStatic
        fun checkInAppMessageResult(result: InAppMessageResult) {
            Timber.d("responseCode ${result.responseCode} purchaseToken ${result.purchaseToken}")
        }

        @JvmStatic
        fun mapInAppMessageResult(result: InAppMessageResult): InAppMessage = with(result) {
            when {
                responseCode == InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED &&
                    !purchaseToken.isNullOrBlank() -> InAppMessage.PurchaseUpdated(purchaseToken!!)
                else -> InAppMessage.NoActionNeeded
            }
        }
    }

    override fun observe(activity: Activity): Single<InAppMessage> {
        val params = InAppMessageParams.newBuilder()
            .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
            .build()
        val client = billingClientFactory.create()
        // with(BillingClientRxExt) brings showInAppMessage and ensureClosed into scope as
        // extensions on the client.
        return with(BillingClientRxExt) {
            client.showInAppMessage(activity, params)
                .doOnSuccess { checkInAppMessageResult(it) }
                .map { mapInAppMessageResult(it) }
                .doOnDispose { client.close() }
                .ensureClosed(client)
        }
    }
}
