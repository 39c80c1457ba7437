/*
 * Converts a backend plan to the store-free SubscriptionPlan, keeping its id, name, image and
 * intro.
 */
package uk.co.valroro.feature.paywall.data

import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

class SubscriptionPlanDtoMapper @Inject constructor() {

    /** Null for a plan without an id. */
    fun map(dto: SubscriptionPlanDto): SubscriptionPlan? {
        // A blank id counts as missing too.
        val id = dto.id?.takeIf { it.isNotBlank() } ?: return null
        return SubscriptionPlan(planId = id, name = dto.name, imageUrl = dto.imageUrl, intro = dto.intro)
    }
}
