package uk.co.valroro.feature.livestream.ui.viewmodel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.livestream.data.ControlChannelDto
import uk.co.valroro.lib.pubnub.PubNubClient
import java.io.Closeable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Provides interop with the PubNub client and exposes publish controls for streaming
 */
class PubNubInterop @Inject constructor(
    private val pubNubClient: PubNubClient
) {


    /**
     * Subscribes to the livestream channel; errors are logged and swallowed.
     */
    fun subscribeToLivestream(): Completable {
        // ignoreElements discards received messages, so the Completable only signals when the
        // subscription stream ends.
        return pubNubClient.subscribe(listOf(PubNubClient.ChannelName.Livestream))
            .ignoreElements()
            .doOnError(::onSubscribeError)
            .onErrorComplete()
    }

    fun createSession(streamId: Long, groupKey: String, streamImageUrl: String?): Session {
        return Session(
            pubNubClient = pubNubClient,
            streamId = streamId,
            groupKey = groupKey,
            streamImageUrl = streamImageUrl
        )
    }

    /**
     * Represents a stream session associated with a specific stream
     * and manages its lifecycle events related to initialization, termination, and disposal.
     *
     * @constructor Creates a new instance of a `Session`.
     *
     * @param pubNubClient The `PubNubClient` instance used to interact with PubNub.
     * @param streamId The identifier sent with the control channel messages of this session.
     * @param groupKey The group key sent with the control channel messages of this session.
     * @param streamImageUrl An optional value sent with the control channel messages of this session.
     */
    class Session(
        private val pubNubClient: PubNubClient,
        private val streamId: Long,
        private val groupKey: String,
        private val streamImageUrl: String?,
    ) : Closeable {

        private val heartbeatDisposables = CompositeDisposable()
        private var beginDisposable: Disposable = Disposables.disposed()
        private var prepareDisposable: Disposable = Disposables.disposed()
        private var endDisposable: Disposable = Disposables.disposed()

        /**
         * Each message goes to Control as a plain string and to ControlV2 as a DTO. Both publishes
         * start together, and neither can fail the other, since publishToChannel completes on
         * error.
         */
        fun publishFinish() {
            disposables.add(
                publishToChannel(PubNubClient.ChannelName.Control, finishedMessage)
                    .mergeWith(
                        publishToChannel(
                            channelName = PubNubClient.ChannelName.ControlV2,
                            message = ControlChannelDto.finishedStreaming(
                                groupKey,
                                streamId,
                                streamImageUrl,
                            )
                        )
                    )
                    .subscribeBy(onError = ::onFinishError)
            )
        }

        fun publishPreparing() {
            // This Completable is cold: every subscription publishes both messages again, which is
            // what lets the heartbeat below resend them.
            val publishObservable = publishToChannel(PubNubClient.ChannelName.Control, preparingMessage)
                .mergeWith(
                    publishToChannel(
                        channelName = PubNubClient.ChannelName.ControlV2,
                        message = ControlChannelDto.preparingStream(
                            groupKey,
                            streamId,
                            streamImageUrl,
                        )
                    )
                )

            // Re-sends the preparing messages every heartbeatSeconds seconds
            val heartbeatPreparing = Observable.interval(heartbeatSeconds, TimeUnit.SECONDS)
                .flatMapCompletable { publishObservable }


            // Stops any earlier preparing loop so repeated calls don't stack resends.
            prepareDisposable.dispose()
            // Publishes once now, then again at 5 s, 10 s and so on, until beginStreaming, close
            // or dispose disposes it. flatMap does not cancel a slow publish when the next tick
            // arrives.
            prepareDisposable = publishObservable.andThen(heartbeatPreparing).subscribeBy(onError = ::onDelayError)
        }

        fun publishEnd() {
            disposables.add(
                publishToChannel(PubNubClient.ChannelName.Control, endMessage)
                    .mergeWith(
                        publishToChannel(
                            channelName = PubNubClient.ChannelName.ControlV2,
                            message = ControlChannelDto.endStream(
                                groupKey,
                                streamId,
                                streamImageUrl,
                            )
                        )
                    )
                    .subscribeBy(
                        onError = ::onEndError
                    )
            )
        }

        /**
         * Only the Control message carries the count; beats 3 gives "Streaming|3". The ControlV2
         * message is the same on every beat.
         */
        private fun publishHeartbeat(beats: Long): Completable {
            return publishToChannel(
                channelName = PubNubClient.ChannelName.Control,
                message = streamingPrefix + beats,
            ).mergeWith(
                publishToChannel(
                    channelName = PubNubClient.ChannelName.ControlV2,
                    message = ControlChannelDto.streaming(
                        groupKey,
                        streamId,
                        streamImageUrl,
                    )
                )
            )
        }

        // Publishes a streaming message right away, then a numbered one every heartbeatSeconds seconds
        private fun scheduleHeartbeat() {
            val observable: Observable<Long> = Observable.interval(heartbeatSeconds, TimeUnit.SECONDS)
            // interval emits 0 at 5 s and 1 at 10 s, so value + 1 keeps the numbers following the
            // initial 0. switchMap cancels a publish still running when the next tick arrives.
            val disposable = publishHeartbeat(0).andThen(
                observable.switchMapCompletable { value ->
                    publishHeartbeat(value + 1)
                        .onErrorComplete()
                }
            ).subscribeBy(
                onError = ::onHeartbeatStartError
            )
            // endDisposable holds only the latest heartbeat. Any earlier one is stopped here
            // before the new one is added to heartbeatDisposables.
            heartbeatDisposables.clear()
            endDisposable = disposable
            heartbeatDisposables.add(disposable)
        }

        fun beginStreaming(cohortCount: Long) {
            // Stopping the preparing loop first means no PreparingStream resend follows the begin
            // messages.
            prepareDisposable.dispose()
            beginDisposable.dispose()
            // The heartbeat is scheduled only after both begin publishes complete.
            beginDisposable = publishToChannel(PubNubClient.ChannelName.Control, beginMessage)
                .mergeWith(
                    publishToChannel(
                        channelName = PubNubClient.ChannelName.ControlV2,
                        message = ControlChannelDto.beginStreaming(
                            groupKey,
                            cohortCount,
                            streamImageUrl,
                        )
                    )
                )
                .subscribeBy(
                    onError = ::onHeartbeatError,
                    onComplete = { scheduleHeartbeat() }
                )
        }

        override fun close() {
            // clear() rather than dispose() keeps the composite usable, so a later beginStreaming
            // can still add a heartbeat.
            heartbeatDisposables.clear()
            beginDisposable.dispose()
            prepareDisposable.dispose()
            endDisposable.dispose()
        }

        /**
         * Stops the preparing loop, the begin publish and the latest heartbeat.
         */
        fun dispose() {
            prepareDisposable.dispose()
            beginDisposable.dispose()
            endDisposable.dispose()
        }

        /**
         * Publishes the specified message to the specified channel name.
         *
         * @param channelName The name of the channel to send the message to, represented as `ChannelName`.
         * @param message The message content to publish to the specified channel.
         * @return A Completable that completes when the message is successfully published,
         *         or handles errors internally if publication fails.
         */
        private fun publishToChannel(channelName: PubNubClient.ChannelName, message: Any): Completable {
            // doOnSubscribe sits after onErrorComplete and logs on every subscription, so each
            // resend of a cold chain is logged again.
            return pubNubClient.publish(channelName, message)
                .doOnError { error -> logPublishError(channelName, message, error) }
                .onErrorComplete()
                .doOnSubscribe { disposable -> logPublishing(channelName, message, disposable) }
        }

        private fun logPublishError(channelName: PubNubClient.ChannelName, message: Any, error: Throwable) {
            Timber.e(error, "Failed to publish message to channel $channelName: $message")
        }

        private fun logPublishing(channelName: PubNubClient.ChannelName, message: Any, disposable: Disposable) {
            Timber.d("Publishing to channel $channelName: $message")
        }

        companion object {
            @JvmStatic
            fun onFinishError(error: Throwable) {
                Timber.e(error, "Failed to publish finish stream message")
            }

            @JvmStatic
            fun onEndError(error: Throwable) {
                Timber.e(error, "Failed to publish end stream message")
            }

            @JvmStatic
            fun onHeartbeatError(error: Throwable) {
                Timber.e(error, "Error during heartbeat")
            }

            @JvmStatic
            fun onHeartbeatStartError(error: Throwable) {
                Timber.e(error, "Error heartbeat streaming")
            }

            @JvmStatic
            fun onDelayError(error: Throwable) {
                Timber.e(error, "Error during delayed begin streaming")
            }
        }
    }

    companion object {
        /**
         * Interval for both the preparing resend and the streaming heartbeat.
         */
        private const val heartbeatSeconds = 5L
        private const val preparingMessage = "PreparingStream"
        private const val streamingPrefix = "Streaming|"
        private const val beginMessage = "BeginStreaming"
        private const val finishedMessage = "FinishedStreaming"
        private const val endMessage = "EndStream"

        /**
         * Shared by every Session. close() and dispose() never touch it, so finish and end
         * publishes still run after a session is closed.
         */
        private val disposables = CompositeDisposable()

        @JvmStatic
        fun onSubscribeError(throwable: Throwable) {
            logSubscribeError(throwable)
        }

        private fun logSubscribeError(throwable: Throwable) {
            Timber.e(throwable, "Error subscribing to livestream channel")
        }
    }
}
