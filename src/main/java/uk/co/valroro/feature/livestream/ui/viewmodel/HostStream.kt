/*
 * Coordinates the server calls and the PubNub session behind one hosted stream, and publishes the
 * outcome through the state flow. createAndStandBy creates the stream, opens a session, runs stop
 * and status-update calls and then moves to StandBy. goLive then starts streaming on that session,
 * and stopStream announces the finish and stops the stream. The session field is the shared piece
 * that each stage reads or replaces.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.Closeable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.livestream.domain.LiveStreamOrientation
import uk.co.valroro.feature.livestream.domain.Livestream
import uk.co.valroro.feature.livestream.domain.StopLiveStream
import uk.co.valroro.feature.livestream.domain.StreamGoLive
import uk.co.valroro.feature.livestream.domain.UpdateLiveStreamStatus

/** Takes a host's live stream through stand-by, live and stop, exposing its [State]. */
class HostStream @Inject constructor(
    private val pubNubInterop: PubNubInterop,
    private val createLiveStream: CreateLiveStream,
    private val stopLiveStream: StopLiveStream,
    private val updateLiveStreamStatus: UpdateLiveStreamStatus,
    private val streamGoLive: StreamGoLive,
) : Closeable {
    /**
     * Holds the create and go-live subscriptions. close clears it, which cancels them but still
     * accepts later additions.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts out already disposed, so the first dispose in createAndStandBy does nothing.
     */
    private var disposable: Disposable = Disposables.disposed()
    private var session: PubNubInterop.Session? = null

    private val mutableState = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = mutableState.asStateFlow()

    sealed interface State {
        data object Idle : State

        sealed interface StandBy : State {
            data class Ok(val livestream: Livestream) : StandBy {
                val livestreamValue: Livestream get() = livestream
            }
            data class Error(val throwable: Throwable) : StandBy {
                val errorThrowable: Throwable get() = throwable
            }
        }

        sealed interface Live : State {
            data class Ok(val livestream: Livestream, val orientation: LiveStreamOrientation) : Live
            data class Error(val throwable: Throwable) : Live {
                val errorThrowable: Throwable get() = throwable

                /**
                 * Lazy, so the error body is read once and then reused. Errors that are not HTTP
                 * errors, or that have no body, give an empty string.
                 */
                private val errorBodyText: String by lazy {
                    (throwable as? HttpException)?.response()?.errorBody()?.string() ?: ""
                }

                /** True for a 400 response whose error body mentions both "cloudrecording" and "failed_to_start". */
                fun isCloudRecordingFailure(): Boolean {
                    val body = errorBodyText
                    return throwable is HttpException && throwable.code() == 400 &&
                        body.contains("cloudrecording") && body.contains("failed_to_start")
                }
            }
        }
    }

    fun createAndStandBy(
        groupKey: String,
        orientation: LiveStreamOrientation,
        customUserData: String? = null,
    ) {
        // Only one livestream subscription is kept: calling this again drops the previous one
        // before subscribing anew.
        disposable.dispose()
        disposable = pubNubInterop.subscribeToLivestream().subscribe()

        // The session opens as soon as creation succeeds, before stopAndCreate runs. A later
        // failure therefore leaves the new session in place while the state becomes StandBy.Error.
        createLiveStream.createLiveStream(groupKey, orientation)
            .doOnSuccess { startSessionFor(this, groupKey, customUserData, it) }
            .flatMap(::stopAndCreate)
            .subscribeBy(
                onSuccess = ::handleStandByOk,
                onError = ::handleStandByError,
            ).addTo(disposables)
    }

    override fun close() {
        // The companion stopDisposables set is left alone, so stop calls started by stopStream
        // keep running after close.
        disposables.clear()
        disposable.dispose()
        session?.close()
    }

    fun goLive(livestream: Livestream, orientation: LiveStreamOrientation) {
        val livestreamId = livestream.id

        // Success is signalled by completion, not by a value. Only then does the session begin
        // streaming and the state become Live.Ok.
        streamGoLive(StreamGoLive.Params(livestreamId, true, orientation))
            .subscribeBy(
                onComplete = { handleLiveOk(livestreamId, livestream, orientation) },
                onError = ::handleLiveError,
            ).addTo(disposables)
    }

    fun stopStream(livestream: Livestream) {
        val livestreamId = livestream.id
        // The finish notice is published before the session is disposed and closed. The
        // server-side stop then runs in the background.
        session?.publishFinish()
        session?.dispose()
        session?.close()
        stopRecording(livestreamId)
    }

    /**
     * Stops the new stream and then updates its status, publishing preparing once the update
     * completes. It then re-emits the same Livestream, and any failure skips the remaining steps.
     */
    private fun stopAndCreate(info: Livestream) =
        stopLiveStream(info.id).andThen(
            updateLiveStreamStatus(info.id).doOnComplete(::releaseSession)
        ).andThen(Single.just(info))

    private fun releaseSession() {
        session?.publishPreparing()
    }

    private fun stopRecording(livestreamId: Long) {
        var stop: Disposable? = null
        // The subscription removes itself from the shared stopDisposables set when it ends, and
        // its errors are only logged.
        stop = stopLiveStream(livestreamId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { stop?.let { stopDisposables.delete(it) } }
            .subscribeBy(onError = ::onStopError)
            .addTo(stopDisposables)
    }

    private fun handleStandByOk(livestream: Livestream) {
        Timber.d("Going stand by with: $livestream")
        mutableState.value = State.StandBy.Ok(livestream)
    }

    private fun handleStandByError(throwable: Throwable) {
        Timber.e(throwable, "Error entering standby")
        mutableState.value = State.StandBy.Error(throwable)
    }

    private fun handleLiveOk(
        livestreamId: Long,
        livestream: Livestream,
        orientation: LiveStreamOrientation
    ) {
        session?.beginStreaming(livestreamId)
        Timber.d("Going live with: $livestream")
        mutableState.value = State.Live.Ok(livestream, orientation)
    }

    private fun handleLiveError(throwable: Throwable) {
        Timber.e(throwable, "Error going live")
        mutableState.value = State.Live.Error(throwable)
    }

    companion object {
        @JvmStatic
        fun startSessionFor(hostStream: HostStream, groupKey: String, customUserData: String?, livestream: Livestream) {
            hostStream.session?.close()
            hostStream.session = hostStream.pubNubInterop.createSession(livestream.id, groupKey, customUserData)
        }

        /**
         * Shared by every HostStream instance and never cleared.
         */
        private val stopDisposables = CompositeDisposable()

        @JvmStatic
        fun onStopError(throwable: Throwable) {
            Timber.w(throwable, "Error stopping live stream")
        }
    }
}
