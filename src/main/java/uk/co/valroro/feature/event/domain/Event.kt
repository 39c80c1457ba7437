package uk.co.valroro.feature.event.domain

import java.time.Instant
import java.time.ZoneId
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/**
 * An event of the community. [requiredPlans] are the subscription plans the user lacks to take
 * part (empty: open to them); [rsvp] is the signed-in user's answer.
 */
data class Event(
    val id: String,
    val name: String,
    val description: String? = null,
    val images: List<Image> = emptyList(),
    val startDate: Instant,
    val endDate: Instant? = null,
    val timeZone: ZoneId = ZoneId.systemDefault(),
    val location: String? = null,
    val group: Group? = null,
    val rsvp: Rsvp = Rsvp.NONE,
    val rsvpEnabled: Boolean = true,
    val attendeesCount: Int = 0,
    val attendees: List<Account> = emptyList(),
    val requiredPlans: List<SubscriptionPlan> = emptyList(),
) {
    val isLocked: Boolean get() = requiredPlans.isNotEmpty()

    /** An event's [id] where a set of events is kept by their ids. */
    data class Id(val value: String)
}

/** The user's answer to an event; NONE when not answered. */
enum class Rsvp(val raw: String?) {
    YES("yes"),
    NO("no"),
    MAYBE("maybe"),
    NONE(null);

    companion object {
        fun from(raw: String?): Rsvp = entries.firstOrNull { it.raw != null && it.raw == raw } ?: NONE
    }
}
