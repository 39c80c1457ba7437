package uk.co.valroro.feature.event.data

import java.time.Instant
import javax.inject.Inject
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.Rsvp
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.domain.Paywall

class EventMapper @Inject constructor(
    private val imageMapper: ImageMapper,
    private val buttonMapper: EventButtonMapper,
    private val timeZoneMapper: TimeZoneDto.Mapper,
    private val groupMapper: GroupMapper,
) {
    /** Fails on an event without a start date: it can be neither listed nor reminded of. */
    fun map(dto: EventDto, paywall: Paywall?): Event = Event(
        id = dto.id,
        name = dto.name.orEmpty(),
        description = dto.description,
        images = dto.images.orEmpty().mapNotNull(imageMapper::map),
        startDate = Instant.parse(requireNotNull(dto.startDate) { "event ${dto.id} without start date" }),
        endDate = dto.endDate?.let(Instant::parse),
        timeZone = timeZoneMapper.map(dto.timeZone),
        location = dto.location,
        group = dto.group?.let(groupMapper::map),
        rsvp = Rsvp.from(dto.rsvp),
        rsvpEnabled = dto.rsvpEnabled ?: true,
        attendeesCount = dto.attendeesCount ?: 0,
        requiredPlans = buttonMapper.requiredPlans(dto, paywall),
    )

    companion object {
        /** The keys of the groups an event is open to; none: open to all (DeepLinkHandler2 5). */
        @JvmStatic
        fun mapGroupRestrictions(restrictions: EventDto.GroupRestrictions): List<String> = restrictions.groupKeys.orEmpty()
    }
}
