package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName

/** The user's answer to an event, as sent (UpdateEventRsvp.sendRsvp). */
data class EventRsvpRequestDto(
    @SerializedName("status") val status: String?
)
