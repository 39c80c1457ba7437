package uk.co.valroro.lib.pubnub

import com.google.gson.JsonElement
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Real-time channels of the community (PubNub). The named channels are those of the
 * configuration's pubNub section; [ChannelName.Value] is a channel given by its full name.
 */
interface PubNubClient {

    /**
     * Messages and presence events of [channels] while subscribed.
     */
    fun subscribe(channels: List<ChannelName>): Observable<Event>

    fun publish(channelName: ChannelName, message: Any): Completable

    /**
     * The user ids present on [channelName] now (PubNub's here-now); fails when the configuration
     * names no such channel.
     */
    fun hereNow(channelName: ChannelName): Single<List<String>>

    sealed class ChannelName {
        object Control : ChannelName()
        object ControlV2 : ChannelName()
        object Presence : ChannelName()
        object Livestream : ChannelName()
        data class Value(val name: String) : ChannelName()
    }

    sealed class Event {
        abstract val channel: String

        data class Message(
            override val channel: String,
            val message: JsonElement,
            val publisher: String?,
        ) : Event()

        data class Presence(
            override val channel: String,
            val event: String,
            val uuid: String?,
            val occupancy: Int?,
        ) : Event()
    }
}
