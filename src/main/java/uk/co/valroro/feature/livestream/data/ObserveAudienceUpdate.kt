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
        // Only ControlV2 messages whose action is "AudienceUpdated" and whose stream_id matches
        // pass; an unparseable payload is skipped without ending the stream.
        return pubNubClient.subscribe(listOf(PubNubClient.ChannelName.ControlV2))
            .filter { it is PubNubClient.Event.Message }
            .cast(PubNubClient.Event.Message::class.java)
            .doOnNext { Timber.d("Observing ControlV2 $it") }
            .flatMapMaybe(::parseCountUpdate)
            .filter { matchesCountUpdate(streamId, it) }
            .map(::mapCountUpdate)
    }

    // The merged-lambda classes DtoConverter and LongKeyedInvoker run these steps of the chain above.
    companion object {
        /** Messages that cannot be parsed are skipped. */
        @JvmStatic
        fun parseCountUpdate(message: PubNubClient.Event.Message): Maybe<CountUpdateDto> =
            Maybe.fromCallable { Gson().fromJson(message.message, CountUpdateDto::class.java) }.onErrorComplete()

        @JvmStatic
        fun matchesCountUpdate(streamId: Long, dto: CountUpdateDto): Boolean = dto.isAudienceUpdateFor(streamId)

        @JvmStatic
        fun mapCountUpdate(dto: CountUpdateDto): AudienceUpdate = dto.toAudienceUpdate()
    }

    class CountUpdateDto(
        @SerializedName("action") val action: String,
        @SerializedName("total_audience") val totalAudience: Int,
        @SerializedName("event_name") val eventName: String?,
        @SerializedName("stream_id") val streamId: Long,
        @SerializedName("user") val user: ParticipantDto,
        @SerializedName("ts") val timestamp: Long?
    )
}

private fun ObserveAudienceUpdate.CountUpdateDto.isAudienceUpdateFor(streamId: Long): Boolean =
    action == "AudienceUpdated" && this.streamId == streamId

/**
 * participantJoined holds only for event_name "joined"; any other value, or null, gives false. A missing
 * ts becomes 0.
 */
private fun ObserveAudienceUpdate.CountUpdateDto.toAudienceUpdate(): AudienceUpdate {
    return AudienceUpdate(
        totalAudience = totalAudience,
        participantJoined = eventName == "joined",
        participant = user.toParticipant(),
        timestamp = timestamp ?: 0,
    )
}
