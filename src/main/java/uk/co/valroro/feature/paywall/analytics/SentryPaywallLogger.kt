/*
 * Reports each stage of a plan purchase to Sentry as an INFO event. Each public method fills a
 * message template with the plan name and subscription id, then passes a stage tag to
 * captureEvent. captureEvent wraps the message in an event and tags it in a scope used for that
 * call only. The methods are open, so subclasses can override them.
 */
package uk.co.valroro.feature.paywall.analytics

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.PurchasedItem

open class SentryPaywallLogger @Inject constructor() {

    open fun logStartedPurchase(plan: Paywall.Plan) {
        captureEvent("start") {
            it.message = "Started purchase of plan=%s subscriptionId=%s"
            it.params = listOf(
                plan.name,
                plan.subscriptionId,
            )
        }
    }

    open fun logCancelledPurchase(plan: Paywall.Plan) {
        captureEvent("cancelled") {
            it.message = "Cancelled purchase of plan=%s subscriptionId=%s"
            it.params = listOf(
                plan.name,
                plan.subscriptionId,
            )
        }
    }

    open fun logInProgressPurchase(purchasedItem: PurchasedItem<Paywall.Plan>) {
        val plan = purchasedItem.product
        // The when is used as a value, so it must cover every status, and a new status will not
        // compile until it gets a tag here.
        val tag = when (purchasedItem.status) {
            PurchasedItem.Status.GOOGLE_PURCHASED -> "google_purchased"
            PurchasedItem.Status.API_VERIFIED -> "api_verified"
            PurchasedItem.Status.GOOGLE_ACKNOWLEDGED -> "google_acknowledged"
        }

        captureEvent(tag) {
            it.message = "In progress purchase of plan=%s subscriptionId=%s"
            it.params = listOf(
                plan.name,
                plan.subscriptionId,
            )
        }
    }

    open fun logFinishedPurchase(plan: Paywall.Plan) {
        captureEvent("finished") {
            it.message = "Finished purchase of plan=%s subscriptionId=%s"
            it.params = listOf(
                plan.name,
                plan.subscriptionId,
            )
        }
    }

    /**
     * The function argument writes the template and params into a fresh Message, and the %s
     * placeholders are filled from params in order.
     */
    private fun captureEvent(eventName: String, function: (Message) -> Unit) {
        val sentryEvent = SentryEvent().apply {
            message = Message().apply(function)
            level = SentryLevel.INFO
        }

        // The scope callback sets the transaction and tag on this one event only.
        Sentry.captureEvent(sentryEvent) { scope ->
            scope.setTransaction("paywall")
            scope.setTag("event", eventName)
        }
    }
}
