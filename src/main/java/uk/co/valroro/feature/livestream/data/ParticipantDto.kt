/*
 * Gson model of a user as it appears in participant payloads and in the users list of broadcaster
 * responses; toParticipant turns it into a domain Participant.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion
import uk.co.valroro.feature.livestream.domain.Participant

class ParticipantDto(
    @SerializedName("uid") val uid: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("avatar") val avatar: String?
) {

    class Collection(
        @SerializedName("users") val users: List<ParticipantDto>? = null
    )

    fun toParticipant(): Participant? {
        /**
         * Without uid there is no Participant, and callers drop it. The role always starts as
         * Audience, and a missing avatar gives a null image.
         */
        return uid?.let { u ->
            Participant(
                id = u,
                name = name,
                role = Participant.Role.Audience(),
                image = avatar?.let { Image(listOf(ImageVersion(it, 0, 0))) }
            )
        }
    }
}
