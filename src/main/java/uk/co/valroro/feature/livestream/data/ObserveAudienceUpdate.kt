package uk.co.valroro.feature.livestream.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Maybe
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.livestream.domain.AudienceUpdate
import uk.co.valroro.lib.pubnub.PubNubClient

class ObserveAudienceUpdate @Inject constructor(
    private val pubNubClient: PubNubClient
) {
    operator fun invoke(streamId: Long): Observable<AudienceUpdate> {
        val gson = Gson()
        // Only ControlV2 messages whose action is "AudienceUpdated" and whose stream_id matches
        // pass; an unparseable payload is skipped without ending the stream.
        return pubNubClient.subscribe(listOf(PubNubClient.ChannelName.ControlV2))
            .filter { it is PubNubClient.Event.Message }
            .cast(PubNubClient.Event.Message::class.java)
            .doOnNext { Timber.d("Observing ControlV2 $it") }
            .flatMapMaybe { message ->
                // Messages that cannot be parsed are skipped
                Maybe.fromCallable { gson.fromJson(message.message, CountUpdateDto::class.java) }
                    .onErrorComplete()
            }
            .filter { it.isAudienceUpdateFor(streamId) }
            .map { it.toAudienceUpdate() }
    }

    class CountUpdateDto(
        @SerializedName("action") val action: String,
        @SerializedName("total_audience") val totalAudience: Int,
        @SerializedName("event_name") val eventName: String?,
        @SerializedName("stream_id") val streamId: Long,
        @SerializedName("user") val user: ParticipantDto,
        @SerializedName("ts") val timestamp: Long?
    )

    private fun CountUpdateDto.isAudienceUpdateFor(streamId: Long): Boolean =
        action == "AudienceUpdated" && this.streamId == streamId

    /**
     * participantJoined holds only for event_name "joined"; any other value, or null, gives false. A missing
     * ts becomes 0.
     */
    private fun CountUpdateDto.toAudienceUpdate(): AudienceUpdate {
        return AudienceUpdate(
            totalAudience = totalAudience,
            participantJoined = eventName == "joined",
            participant = user.toParticipant(),
            timestamp = timestamp ?: 0,
        )
    }
}
