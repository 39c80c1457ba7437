/*
 * Tracks live stream status by loading the configuration, subscribing to the ControlV2 and
 * Presence PubNub channels, and turning control messages into LiveStreamState values kept in a
 * BehaviorRelay. Subscription starts at construction, and the flag `subscribed` records whether it
 * is active. An error clears that flag, and the next observeStatus() call subscribes again. Each
 * message is parsed into a DTO whose action picks LIVE, OFF or STANDBY, and actions outside those
 * six are dropped.
 */
package uk.co.valroro.feature.livestream.data

import com.jakewharton.rxrelay2.BehaviorRelay

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

import uk.co.valroro.feature.bookmark.ui.BookmarkCallbackDispatcher
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.livestream.data.ControlChannelActionDto.BEGIN_STREAM
import uk.co.valroro.feature.livestream.data.ControlChannelActionDto.END_STREAM
import uk.co.valroro.feature.livestream.data.ControlChannelActionDto.FINISHED_STREAM
import uk.co.valroro.feature.livestream.data.ControlChannelActionDto.PREPARING_STREAM
import uk.co.valroro.feature.livestream.data.ControlChannelActionDto.RESTARTED_STREAM
import uk.co.valroro.feature.livestream.data.ControlChannelActionDto.STREAMING
import uk.co.valroro.feature.livestream.data.LiveStreamStatus.LIVE
import uk.co.valroro.feature.livestream.data.LiveStreamStatus.OFF
import uk.co.valroro.feature.livestream.data.LiveStreamStatus.STANDBY
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClient.ChannelName
import uk.co.valroro.lib.pubnub.PubNubClient.ChannelName.ControlV2
import uk.co.valroro.lib.pubnub.PubNubClient.ChannelName.Presence
import uk.co.valroro.lib.pubnub.PubNubClient.Event.Message

internal class ObserveLiveStreamStatusImpl @Inject constructor(
    private val pubNub: PubNubClient,
    private val configurationSource: GetConfiguration,
    private val messageParser: LiveStreamMessageParser
) : ObserveLiveStreamStatus {
    /**
     * Seeded with a default state so every observer receives a value at once, then the latest
     * mapped state.
     */
    private val stateRelay = BehaviorRelay.create<LiveStreamState>().apply { accept(LiveStreamState()) }
    /**
     * Set to true before the chain is built and cleared only by markUnsubscribed, so completion
     * alone leaves it true.
     */
    private val subscribed = AtomicReference(false)

    /**
     * Starts already disposed so the field holds a value before the first subscribe() and is
     * reassigned on each call.
     */
    private var subscription: Disposable = Disposables.disposed()

    /**
     * With the Singleton binding below, the channel subscription begins when the instance is first
     * created, not when it is first observed.
     */
    init {
        subscribe()
    }

    // Allows the next observeStatus() call to resubscribe after a failure
    private fun markUnsubscribed(throwable: Throwable) {
        subscribed.set(false)
    }

    private fun subscribe() {
        subscribed.set(true)
        val channels = arrayListOf(ControlV2, Presence)
        // Each emitted Configuration is mapped to an Observable of states. The dispatcher is given
        // this instance and the channel list, and every state it emits is pushed into the relay.
        subscription = configurationSource.invoke()
            .flatMap(ApiFunctionRouter(BookmarkCallbackDispatcher(26, this, channels), 8) as Function<Configuration, Observable<LiveStreamState>>)
            .subscribeBy(
                onError = this::markUnsubscribed,
                onNext = { state -> stateRelay.accept(state) }
            )
    }

    /**
     * The channel list arrives untyped and is cast unchecked. Non-Message events such as other
     * PubNub callbacks are filtered out before the per-message mapping.
     */
    @Suppress("UNCHECKED_CAST")
    fun openChannelStream(
        channels: List<*>,
        config: Configuration
    ): Observable<LiveStreamState> = pubNub.subscribe(channels as List<ChannelName>)
        .filter { it is Message }
        .cast(Message::class.java)
        .flatMapMaybe(ApiFunctionRouter(BookmarkCallbackDispatcher(27, this, config), 9) as Function<Message, Maybe<LiveStreamState>>)

    // Messages that don't map to a state complete the Maybe without a value
    fun toMessageMaybe(
        configuration: Configuration,
        message: Message
    ): Maybe<LiveStreamState> = Maybe.fromCallable<LiveStreamState> { parseMessageState(message, configuration) }

    /**
     * The streaming URL comes from the configuration, never from the message.
     */
    private fun parseMessageState(message: Message, config: Configuration): LiveStreamState? =
        stateFromMessage(message, config.livestreamingUrl)

    private fun buildState(
        dto: ControlChannelDto,
        status: LiveStreamStatus,
        livestreamingUrl: String?
    ): LiveStreamState = LiveStreamState(
        status,
        dto.channelId(),
        dto.channelName(),
        livestreamingUrl,
        dto.eventTitle()?.toString()
    )

    /**
     * Logs every message, and returns null when the parser yields no DTO. For example, a
     * BEGIN_STREAM action gives LIVE and RESTARTED_STREAM gives STANDBY.
     */
    private fun stateFromMessage(message: Message, livestreamingUrl: String?): LiveStreamState? {
        val msg = message.message
        Timber.d("pubnub message: channel:${message.channel} msg:$msg")
        return messageParser.invoke(msg)?.let { dto ->
            return@let when (dto.action()) {
                STREAMING -> buildState(dto, LIVE, livestreamingUrl)
                BEGIN_STREAM -> buildState(dto, LIVE, livestreamingUrl)
                END_STREAM -> buildState(dto, OFF, livestreamingUrl)
                FINISHED_STREAM -> buildState(dto, OFF, livestreamingUrl)
                RESTARTED_STREAM -> buildState(dto, STANDBY, livestreamingUrl)
                PREPARING_STREAM -> buildState(dto, STANDBY, livestreamingUrl)
                else -> null
            }
        }
    }

    // ApiFunctionRouter runs the two flatMap steps above through BookmarkCallbackDispatcher.
    companion object {
        /**
         * Both helpers only invoke the dispatcher with the given value and return its result
         * unchanged.
         */
        @JvmStatic
        fun applyStatusCallback(callback: BookmarkCallbackDispatcher, value: Any?): Any? = callback.invoke(value)

        @JvmStatic
        fun mapStatusCallback(callback: BookmarkCallbackDispatcher, value: Any?): Any? = callback.invoke(value)
    }

    /**
     * Resubscribes only after an error has cleared the flag. Callers always get the same relay, so
     * they see the current state immediately.
     */
    override fun observeStatus(): Observable<LiveStreamState> {
        if (!subscribed.get()) subscribe()
        return stateRelay
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    internal abstract class Module {
        /**
         * Singleton scope means every consumer shares one relay and one PubNub subscription.
         */
        @Binds
        @Singleton
        abstract fun bindLiveStreamStatus(impl: ObserveLiveStreamStatusImpl): ObserveLiveStreamStatus
    }
}
