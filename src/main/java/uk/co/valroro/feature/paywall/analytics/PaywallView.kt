/*
 * Analytics event with the fixed name "paywall-view" that carries the source id and type plus a
 * constant platform type, and its attributes are rebuilt on every read.
 */
package uk.co.valroro.feature.paywall.analytics

import uk.co.valroro.feature.analytics.Event

class PaywallView(
    private val sourceId: String,
    private val sourceType: String,
) : Event() {

    override val name: String = "paywall-view"

    override val attributes: Map<String, String>
        get() {
            return mapOf(
                "source_id" to sourceId,
                "source_type" to sourceType,
                "type" to "android",
            )
        }
}
