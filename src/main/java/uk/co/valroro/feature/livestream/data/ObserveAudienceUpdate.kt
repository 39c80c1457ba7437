/*
 * Turns PubNub control-channel traffic into audience counts for one live stream. Each message
 * event is parsed into a CountUpdateDto, and payloads that fail to parse are dropped. Only
 * AudienceUpdated actions for the requested stream id pass, and those become AudienceUpdate
 * values. The chain's steps are ApiFunctionRouter instances cast to RxJava Function and Predicate,
 * which is why unchecked casts are suppressed.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.livestream.domain.AudienceUpdate
import uk.co.valroro.lib.pubnub.PubNubClient

@Suppress("UNCHECKED_CAST")
class ObserveAudienceUpdate @Inject constructor(
    private val pubNubClient: PubNubClient
) {
    /**
     * Subscribes to ControlV2 alone; streamId is used only by the filter step to pick this
     * stream's updates out of the shared control traffic.
     */
    operator fun invoke(streamId: Long): Observable<AudienceUpdate> {
        return pubNubClient.subscribe(listOf(PubNubClient.ChannelName.ControlV2))
            .filter { it is PubNubClient.Event.Message }
            .cast(PubNubClient.Event.Message::class.java)
            .doOnNext { Timber.d("Observing ControlV2 $it") }
            .flatMapMaybe(ApiFunctionRouter(DtoConverter(4), 7) as Function<PubNubClient.Event.Message, Maybe<CountUpdateDto>>)
            .filter(ApiFunctionRouter(LongKeyedInvoker(streamId, 1), 6) as Predicate<CountUpdateDto>)
            .map(ApiFunctionRouter(DtoConverter(5), 7) as Function<CountUpdateDto, AudienceUpdate>)
    }

    // The merged-lambda classes DtoConverter and LongKeyedInvoker run these steps of the chain above,
    // each through ApiFunctionRouter.
    companion object {
        @JvmStatic
        fun filterAudienceUpdate(filter: LongKeyedInvoker, value: Any?): Boolean = filter.invoke(value) as Boolean

        @JvmStatic
        fun applyAudienceMapper(mapper: LiveStreamMapper, value: Any?): Any? = mapper.invoke(value)

        @JvmStatic
        fun convertAudienceUpdate(converter: DtoConverter, value: Any?): Any? = converter.invoke(value)

        /** Messages that cannot be parsed are skipped. */
        @JvmStatic
        fun parseCountUpdate(message: PubNubClient.Event.Message): Maybe<CountUpdateDto> =
            Maybe.fromCallable { Gson().fromJson(message.message, CountUpdateDto::class.java) }.onErrorComplete()

        @JvmStatic
        fun matchesCountUpdate(streamId: Long, dto: CountUpdateDto): Boolean = dto.isAudienceUpdateFor(streamId)

        @JvmStatic
        fun mapCountUpdate(dto: CountUpdateDto): AudienceUpdate = dto.toAudienceUpdate()
    }

    /**
     * Gson fills these fields by reflection, so a payload without action reads it as null and
     * fails the filter, and one without stream_id reads 0, matching no positive streamId.
     */
    class CountUpdateDto(
        @SerializedName("action") val action: String,
        @SerializedName("total_audience") val totalAudience: Int,
        @SerializedName("event_name") val eventName: String?,
        @SerializedName("stream_id") val streamId: Long,
        @SerializedName("user") val user: ParticipantDto,
        @SerializedName("ts") val timestamp: Long?
    )
}

/**
 * Both checks must hold: action AudienceUpdated with stream_id 7 passes for streamId 7 but not for
 * 8, and any other action fails whatever the id.
 */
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
