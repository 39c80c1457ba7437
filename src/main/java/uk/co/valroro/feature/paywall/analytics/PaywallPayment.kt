/*
 * Analytics event for a paywall payment, where the caller supplies the name and the attributes
 * describe the source, plan, product and price.
 */
package uk.co.valroro.feature.paywall.analytics

import uk.co.valroro.feature.analytics.Event

class PaywallPayment(
    override val name: String,
    private val sourceId: String,
    private val sourceType: String,
    private val planName: String,
    private val productId: String,
    private val currency: String,
    private val priceMicros: Long,
) : Event() {

    override val attributes: Map<String, String>
        get() {
            return mapOf(
                "source_id" to sourceId,
                "source_type" to sourceType,
                "plan_name" to planName,
                "product_id" to productId,
                "currency" to currency,
                "price_in_cents" to "${priceMicros / MICROS_PER_CENT}",
                "type" to "android",
            )
        }

    private companion object {
        const val MICROS_PER_CENT = 10_000
    }
}
