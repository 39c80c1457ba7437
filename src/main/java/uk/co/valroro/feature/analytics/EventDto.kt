/*
 * Event record whose SerializedName keys fix the JSON used both in packets and in the stored
 * database rows; from copies each field of an Event one to one.
 */
package uk.co.valroro.feature.analytics

import com.google.gson.annotations.SerializedName

data class EventDto(
    @SerializedName("id") val id: String,
    @SerializedName("attributes") val attributes: Map<String, String>,
    @SerializedName("at") val at: Long,
    @SerializedName("name") val name: String
) {
    companion object {
        fun from(event: Event): EventDto {
            return EventDto(
                id = event.id,
                attributes = event.attributes,
                at = event.at,
                name = event.name
            )
        }
    }
}
