/*
 * Gson shapes of the event API: a page of events with its paging meta, a single-event wrapper, the
 * RSVP body, the event itself and its time zone. TimeZoneDto.Mapper turns the zone into a
 * java.time ZoneId.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName
import java.time.ZoneId
import javax.inject.Inject
import uk.co.valroro.feature.account.data.AccountDto
import uk.co.valroro.feature.group.data.GroupDto
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.lib.pagination.data.MetaDto

/**
 * Both fields are nullable, so a page may come without events or meta.
 */
data class EventsDto(
    @SerializedName("events") val events: List<EventDto>? = null,
    @SerializedName("meta") val meta: MetaDto? = null
)

/**
 * The body of a single event, wrapped under "event".
 */
data class EventResponseDto(
    @SerializedName("event") val event: EventDto
)

/**
 * Serialises to the same JSON as EventRsvpRequestDto, {"status": ...}.
 */
data class RsvpParamDto(
    @SerializedName("status") val status: String?
)

/** Dates are ISO-8601 instants ("2026-12-20T18:00:00Z"). */
data class EventDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("images") val images: List<ImageDto>? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
    @SerializedName("time_zone") val timeZone: TimeZoneDto? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("group") val group: GroupDto? = null,
    @SerializedName("rsvp") val rsvp: String? = null,
    @SerializedName("rsvp_enabled") val rsvpEnabled: Boolean? = null,
    @SerializedName("attendees_count") val attendeesCount: Int? = null,
    @SerializedName("attendees") val attendees: List<AccountDto>? = null,
    @SerializedName("subscription_plan_restrictions")
    override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null
) : SubscriptionScope {
    /** The groups whose members an event is open to (EventMapper.mapGroupRestrictions). */
    data class GroupRestrictions(
        @SerializedName("group_keys") val groupKeys: List<String>? = null
    )
}

/**
 * name is a zone id such as "Europe/London".
 */
data class TimeZoneDto(
    @SerializedName("name") val name: String? = null
) {
    /**
     * It has no dependencies, so EventMapper can take it by injection. "Europe/London" maps to
     * that zone. A name ZoneId.of rejects throws inside runCatching and becomes null. That null
     * then falls back like a missing name.
     */
    class Mapper @Inject constructor() {
        /** An unknown or missing zone reads as the device's own. */
        fun map(dto: TimeZoneDto?): ZoneId =
            dto?.name?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()
    }
}
