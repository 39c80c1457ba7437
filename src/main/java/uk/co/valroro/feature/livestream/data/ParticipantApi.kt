/*
 * Wraps participant actions for a live stream: REST calls for raising a hand, changing a role and
 * fetching broadcasters, plus two PubNub observables for role updates and hand raises. Each REST
 * call gets a fresh LiveStreamApi from the provider and subscribes on the io scheduler. Both
 * observables subscribe to the ControlV2 channel, keep only Message events, parse each message
 * with Gson into a DTO, filter by action, and convert to domain objects. The parse, filter and
 * convert steps live as static helpers in the companion object.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Provider

import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.feature.livestream.domain.UpdateParticipantRole
import uk.co.valroro.lib.pubnub.PubNubClient

/**
 * Needed because the router objects are cast to generic Function and Predicate types, which the
 * compiler cannot check.
 */
@Suppress("UNCHECKED_CAST")
class ParticipantApi @Inject constructor(
    internal val api: Provider<LiveStreamApi>,
    private val pubNubClient: PubNubClient,
    private val gson: Gson
) {

    fun setRaiseHand(streamId: Long, raised: Boolean): Completable {
        // The flag is sent as the string "true" or "false" in a map body, not as a JSON boolean.
        return api.get().toggleRaiseHand(
            streamId,
            mapOf(
                "raised" to raised.toString()
            )
        ).subscribeOn(Schedulers.io())
    }

    /**
     * The emitted role is the one passed in, echoed once the server call completes; if the call
     * fails, the error propagates and no role is emitted.
     */
    fun changeRole(streamId: Long, userId: Int, role: Participant.Role): Single<Participant.Role> {
        // These strings mirror parseRole in UpdateParticipantRoleDto, so a role sent as "co-host"
        // comes back from PubNub as CoHost.
        val roleApi = when (role) {
            is Participant.Role.Audience -> "audience"
            is Participant.Role.CoHost -> "co-host"
        }

        return api.get().changeParticipantRole(
            streamId,
            mapOf(
                "role" to roleApi,
                "user_id" to userId.toString()
            )
        ).subscribeOn(Schedulers.io()).andThen(Single.just(role))
    }

    // ============================ PubNub Events ============================

    fun observeParticipantRoleUpdates(streamId: Long): Observable<UpdateParticipantRole> {
        // Every call opens its own subscription to ControlV2; events that are not messages are
        // filtered out before the cast, so the cast cannot fail.
        return pubNubClient.subscribe(listOf(PubNubClient.ChannelName.ControlV2))
            .filter { it is PubNubClient.Event.Message }
            .cast(PubNubClient.Event.Message::class.java)
            .flatMapMaybe(ApiFunctionRouter(MessageInvoker(this, 0), 10) as Function<PubNubClient.Event.Message, Maybe<UpdateParticipantRoleDto>>)
            .filter(ApiFunctionRouter(LongKeyedInvoker(streamId, 0), 11) as Predicate<UpdateParticipantRoleDto>)
            .flatMapMaybe(ApiFunctionRouter(DtoConverter(0), 12) as Function<UpdateParticipantRoleDto, Maybe<UpdateParticipantRole>>)
    }

    fun onParticipantHandRaise(): Observable<Participant> {
        // Unlike role updates, no stream id check appears in this chain; only the action string
        // decides whether a message passes.
        return pubNubClient.subscribe(listOf(PubNubClient.ChannelName.ControlV2))
            .filter { it is PubNubClient.Event.Message }
            .cast(PubNubClient.Event.Message::class.java)
            .flatMapMaybe(ApiFunctionRouter(MessageInvoker(this, 1), 13) as Function<PubNubClient.Event.Message, Maybe<ParticipantHandRaiseDto>>)
            .filter(ApiFunctionRouter(DtoConverter(1), 14) as Predicate<ParticipantHandRaiseDto>)
            .flatMapMaybe(ApiFunctionRouter(DtoConverter(2), 15) as Function<ParticipantHandRaiseDto, Maybe<Participant>>)
    }

    // ============================ Private ============================

    private fun roleUpdateMaybe(message: PubNubClient.Event.Message): Maybe<UpdateParticipantRoleDto> {
        // An exception from Gson becomes an empty Maybe, so one malformed message is skipped
        // instead of ending the whole observable; a null result from fromCallable also completes
        // empty in RxJava 2.
        return Maybe.fromCallable { processMessage(this, message) }
            .onErrorComplete()
    }

    private fun handRaiseMaybe(message: PubNubClient.Event.Message): Maybe<ParticipantHandRaiseDto> {
        // Same error-to-empty handling as roleUpdateMaybe, for hand-raise payloads.
        return Maybe.fromCallable { handleMessage(this, message) }
            .onErrorComplete()
    }

    // ============================ Rest ============================

    fun fetchBroadcasters(streamId: Long): io.reactivex.Single<List<Participant>> {
        return api.get().fetchBroadcasters(streamId).subscribeOn(Schedulers.io()).map(ApiFunctionRouter(DtoConverter(6), 16) as Function<ParticipantDto.Collection, List<Participant>>)
    }

    // The merged-lambda classes of this file (MessageInvoker, MessageCallable, LongKeyedInvoker, DtoConverter,
    // RoleDtoCallable) run these steps of the chains above, the Rx steps through ApiFunctionRouter.
    companion object {
        @JvmStatic
        fun filterByKey(filter: LongKeyedInvoker, value: Any?): Boolean = filter.invoke(value) as Boolean

        @JvmStatic
        fun testWithConverter(converter: DtoConverter, value: Any?): Boolean = converter.invoke(value) as Boolean

        @JvmStatic
        fun applyMessageInvoker(invoker: MessageInvoker, value: Any?): Any? = invoker.invoke(value)

        @JvmStatic
        fun flatMapMessageInvoker(invoker: MessageInvoker, value: Any?): Any? = invoker.invoke(value)

        @JvmStatic
        fun applyConverter(converter: DtoConverter, value: Any?): Any? = converter.invoke(value)

        @JvmStatic
        fun mapWithConverter(converter: DtoConverter, value: Any?): Any? = converter.invoke(value)

        @JvmStatic
        fun convertWith(converter: DtoConverter, value: Any?): Any? = converter.invoke(value)

        @JvmStatic
        fun mapMessage(api: ParticipantApi, message: PubNubClient.Event.Message): Maybe<UpdateParticipantRoleDto> = api.roleUpdateMaybe(message)

        @JvmStatic
        fun transformMessage(api: ParticipantApi, message: PubNubClient.Event.Message): Maybe<ParticipantHandRaiseDto> = api.handRaiseMaybe(message)

        /**
         * Throws on malformed JSON; the Maybe wrappers above turn that into an empty result.
         */
        @JvmStatic
        fun processMessage(api: ParticipantApi, message: PubNubClient.Event.Message): UpdateParticipantRoleDto =
            api.gson.fromJson(message.message, UpdateParticipantRoleDto::class.java)

        @JvmStatic
        fun handleMessage(api: ParticipantApi, message: PubNubClient.Event.Message): ParticipantHandRaiseDto =
            api.gson.fromJson(message.message, ParticipantHandRaiseDto::class.java)

        /**
         * Both conditions must hold: the action must match exactly, case included, and the
         * payload's stream_id must be present and equal, so a message for stream 7 never reaches a
         * subscriber for stream 8.
         */
        @JvmStatic
        fun matchesRoleUpdate(streamId: Long, dto: UpdateParticipantRoleDto): Boolean =
            dto.action == "UpdateParticipantRole" && dto.matchesStreamId(streamId)

        /**
         * When toUpdateRole returns null because a field is missing, fromCallable completes empty,
         * so incomplete messages are dropped instead of emitting null.
         */
        @JvmStatic
        fun mapRoleUpdate(dto: UpdateParticipantRoleDto): Maybe<UpdateParticipantRole> = Maybe.fromCallable<UpdateParticipantRole> { callRoleUpdate(dto) }

        @JvmStatic
        fun callRoleUpdate(dto: UpdateParticipantRoleDto): UpdateParticipantRole? = dto.toUpdateRole()

        /**
         * Exact, case-sensitive match on the action string.
         */
        @JvmStatic
        fun mapHandRaise(dto: ParticipantHandRaiseDto): Boolean = dto.action == "ParticipantHandRaise"

        /**
         * A null from toParticipant, for example a user without uid, yields an empty Maybe and the
         * event is dropped.
         */
        @JvmStatic
        fun convertHandRaise(dto: ParticipantHandRaiseDto): Maybe<Participant> = Maybe.fromCallable<Participant> { callHandRaise(dto) }

        @JvmStatic
        fun callHandRaise(dto: ParticipantHandRaiseDto): Participant? = dto.toParticipant()

        @JvmStatic
        fun mapParticipants(collection: ParticipantDto.Collection): List<Participant> {
            // A missing users list gives an empty list, and entries without uid are dropped. Each
            // remaining entry is forced to CoHost, replacing the Audience default, so users [{uid
            // 5}, {name only}] become one CoHost with id 5.
            return collection.users?.mapNotNull { participant ->
                participant.toParticipant()?.copy(role = Participant.Role.CoHost)
            }.orEmpty()
        }
    }

    // ============================ Data ============================

    class UpdateParticipantRoleDto(
        @SerializedName("action") val action: String?,
        @SerializedName("stream_id") val streamId: Long?,
        @SerializedName("token") val token: String?,
        @SerializedName("role") val role: String?,
        @SerializedName("user") val user: ParticipantDto? = null
    ) {

        fun matchesStreamId(streamId: Long): Boolean {
            // A payload without stream_id never matches any stream.
            return this.streamId != null && this.streamId == streamId
        }

        fun toUpdateRole(): UpdateParticipantRole? {
            // Returns null unless stream_id, token, role and a user with uid are all present. The
            // parsed role then replaces the Audience default that toParticipant sets.
            return streamId?.let { t ->
                token?.let { s ->
                    role?.let { r ->
                        user?.toParticipant()?.let { p ->
                            UpdateParticipantRole(t, s, p.copy(role = parseRole(r)))
                        }
                    }
                }
            }
        }

        private fun parseRole(role: String): Participant.Role {
            // Only the exact string "co-host" gives CoHost; "audience", unknown values and other
            // casings all fall back to Audience.
            return when (role) {
                "co-host" -> Participant.Role.CoHost
                else -> Participant.Role.Audience()
            }
        }
    }

    class ParticipantHandRaiseDto(
        @SerializedName("action") val action: String?,
        @SerializedName("raised") val raised: Boolean? = null,
        @SerializedName("user") val user: ParticipantDto? = null
    ) {

        fun toParticipant(): Participant? {
            // A missing raised field counts as false; a missing user or uid gives null.
            return user?.toParticipant()?.withRaisedHand(raised ?: false)
        }
    }
}
