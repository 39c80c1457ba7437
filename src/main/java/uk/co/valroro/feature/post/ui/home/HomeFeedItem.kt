package uk.co.valroro.feature.post.ui.home

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import io.reactivex.Single
import java.lang.ref.WeakReference
import uk.co.valroro.lib.billingclient.BillingClientRxImpl

/**
 * Shared function object for the purchase flow's steps (through ForwardingAdapter 11, 20, 27);
 * [kind] selects the body, which runs on [impl] with the captured [first] and [second].
 */
class HomeFeedItem(
    private val kind: Int,
    private val impl: BillingClientRxImpl,
    private val first: Any,
    private val second: Any,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // The flow launched in the activity, then the purchase it brings.
            0 -> BillingClientRxImpl.launchThenAwaitPurchase(impl, first as BillingFlowParams, second as Single<*>, value as Activity)
            // The flow launched on a connected client, in the activity still held.
            1 -> BillingClientRxImpl.launchBillingFlowMaybe(impl, first as WeakReference<*>, second as BillingFlowParams, value as BillingClient)
            else -> BillingClientRxImpl.startBillingFlow(impl, first as BillingClient, second as BillingFlowParams, value as Activity)
        }
}
