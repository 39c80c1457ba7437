/*
 * Drives the audience-side state of one live stream and exposes it as a StateFlow. loadState first
 * checks which subscription plans are required. If any are required, it emits BehindPaywall and
 * stops. Otherwise it waits on the shared status feed for the first STANDBY and the first LIVE
 * update of the current stream id, and fetches the broadcast URL (plus the screen share uid when
 * live) to emit StandBy and Live. A separate subscription made by startStream watches every status
 * update and finishes the stream on OFF, or after 60 seconds without a further LIVE update.
 * Subscriptions are kept in fields so that close and a new loadState can dispose them.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import java.io.Closeable
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import retrofit2.HttpException

import timber.log.Timber

import uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.domain.Broadcast
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl
import uk.co.valroro.feature.livestream.domain.FetchScreenSharingUid
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

class AudienceStream @Inject constructor(
    private val getLiveStreamRequiredSubscription: GetLiveStreamRequiredSubscription,
    private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
    private val fetchLiveStreamUrl: FetchLiveStreamUrl,
    private val fetchScreenSharingUid: FetchScreenSharingUid,
    observeLiveStreamStatus: ObserveLiveStreamStatus,
) : Closeable {

    /**
     * Starts as Loading. It is written by the loadState subscription, notifyStreamFinished and
     * loadStateFailed, and read back by fetchUrlWhenLoading and loadStateIfStandBy to decide
     * whether to fetch.
     */
    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()
    /**
     * Id whose status updates pass isCurrentStream; it stays 0 until loadState sets it.
     */
    private var streamId = 0L
    /**
     * Starts disposed, so the first dispose call in startStreamStopTimer, handleLiveState or close
     * does nothing harmful.
     */
    private var stopTimer: Disposable = Disposables.disposed()
    private var streamSubscription: Disposable = Disposables.disposed()
    private val disposables = CompositeDisposable()
    private val stateRelay: PublishRelay<LiveStreamState> = PublishRelay.create()
    /**
     * Latest status seen on sharedStates, read by stopStream when the timer fires.
     */
    private var liveStreamState = LiveStreamState(LiveStreamStatus.OFF)

    private val sharedStates: Observable<LiveStreamState>

    init {
        // share() lets the loadState pipeline and the startStream subscriber reuse one upstream
        // subscription, and doOnNext runs once per update to record the latest status.
        sharedStates = observeLiveStreamStatus.observeStatus()
            .filter { isCurrentStream(it) }
            .mergeWith(stateRelay)
            .doOnNext { liveStreamState = it }
            .share()
    }

    /**
     * States without a stream id are dropped; with streamId 5, an update for stream 7 is ignored.
     */
    private fun isCurrentStream(it: LiveStreamState): Boolean =
        it.streamId != null && it.streamId == streamId

    /**
     * The leading Loading is emitted before the plan check finishes, and again on every retry,
     * since retryWhen resubscribes to this whole chain.
     */
    private fun buildStateStream(): Observable<State> =
        getLiveStreamRequiredSubscription()
            .toObservable()
            .flatMap { planRestrictions -> statesForPlanRestrictions(planRestrictions) }
            .let { stateUpdates -> Observable.just(State.Loading as State).mergeWith(stateUpdates) }

    /**
     * An empty plan list means no subscription is needed; otherwise the single BehindPaywall item
     * ends the chain through takeUntil in loadState.
     */
    private fun statesForPlanRestrictions(planRestrictions: List<SubscriptionPlan>): Observable<State> =
        if (planRestrictions.isEmpty()) Observable.just(State.Loading as State).mergeWith(buildLiveStatusStates())
        else Observable.just(
            State.Initialized.BehindPaywall(planRestrictions) as State
        )

    private fun buildLiveStatusStates(): Observable<State> {
        // Each branch reacts only to the first matching status, so repeated LIVE or STANDBY
        // updates do not fetch the URL again.
        val onAir = observeStatus(LiveStreamStatus.LIVE)
            .flatMap { loadStateIfStandBy(it) }
        val preparingToBroadcast = observeStatus(LiveStreamStatus.STANDBY)
            .flatMap { fetchUrlWhenLoading(it) }
        return Observable.merge(preparingToBroadcast, onAir)
    }

    // Emits the stream id of the first live stream state that has the given status, if it has one.
    private fun observeStatus(status: LiveStreamStatus): Observable<Long> {
        return sharedStates
            .filter { matchesStatus(it, status) }
            .take(1)
            .flatMapMaybe(::toStreamIdMaybe)
    }

    private fun matchesStatus(it: LiveStreamState, status: LiveStreamStatus) =
        it.status == status

    /**
     * Handles every status update while the startStream subscription lives; each LIVE update
     * restarts the 60-second timer, so it fires only after 60 seconds with no further LIVE.
     */
    private fun handleLiveState(liveState: LiveStreamState) {
        when (liveState.status) {
            LiveStreamStatus.LIVE -> {
                startStreamStopTimer()
            }
            LiveStreamStatus.STANDBY -> {
                stopTimer.dispose()
            }
            LiveStreamStatus.OFF -> {
                stopTimer.dispose()
                notifyStreamFinished()
            }
        }
    }

    sealed interface State {
        data object Loading : State
        sealed interface Initialized : State {
            data class Live(val broadcast: Broadcast, val screenShareUid: Int) : Initialized
            data class StandBy(val broadcast: Broadcast) : Initialized
            data object Finished : Initialized
            data class BehindPaywall(val requiredSubscriptions: List<SubscriptionPlan>) : Initialized
        }
        /**
         * action, when set, reloads the stream whose load failed.
         */
        data class Error(val throwable: Throwable, val action: (() -> Unit)? = null) : State
    }

    /**
     * loadState runs first so streamId is set before the second subscriber starts receiving
     * updates.
     */
    fun startStream(streamId: Long) {
        loadState(streamId)

        subscribeToLiveStates()
    }

    private fun subscribeToLiveStates() {
        disposables += sharedStates.subscribeBy(
            onError = ::logObserveError,
            onNext = { handleLiveState(it) }
        )
    }

    /**
     * Reuses the id from the last loadState and restarts from the plan check.
     */
    fun reloadState() {
        loadState(streamId)
    }

    private fun loadState(streamId: Long) {
        this.streamId = streamId
        // Disposing the previous pipeline keeps two loads from writing to mutableState at the same
        // time.
        streamSubscription.dispose()
        // takeUntil passes BehindPaywall through and then completes; retryWhen resubscribes one
        // second after an HTTP 404 and otherwise forwards the error to loadStateFailed.
        streamSubscription = buildStateStream()
            .doOnNext(::logState)
            .takeUntil(::isBehindPaywallState)
            .retryWhen(createRetryHandler())
            .subscribeBy(
                onNext = { state ->
                    mutableState.value = state
                },
                onError = { error -> loadStateFailed(streamId, error) }
            )
    }

    override fun close() {
        // clear, unlike dispose, leaves the composite usable, so startStream can subscribe again
        // after close.
        disposables.clear()
        stopTimer.dispose()
        streamSubscription.dispose()
    }

    private fun startStreamStopTimer() {
        stopTimer.dispose()
        // Single.timer emits on the RxJava computation scheduler by default, so stopStream runs
        // off the caller's thread.
        stopTimer = Single.timer(stopTimeoutSeconds, TimeUnit.SECONDS)
            .subscribeBy(
                onError = ::logStopFailure,
                onSuccess = { stopStream() }
            )
    }

    private fun stopStream() {
        // Uses the last recorded status; if OFF already arrived, handleLiveState has set Finished
        // and nothing is repeated.
        when (this.liveStreamState.status) {
            LiveStreamStatus.LIVE,
            LiveStreamStatus.STANDBY -> {
                notifyStreamFinished()
            }
            else -> {
                Timber.d("Stream already finished")
            }
        }
    }

    private fun notifyStreamFinished() {
        Timber.d("Notifying stream finish")
        mutableState.value = State.Initialized.Finished
    }

    /**
     * The check runs when STANDBY arrives; if the state has already left Loading, for example Live
     * or Finished, no fetch is made.
     */
    private fun fetchUrlWhenLoading(streamId: Long): Observable<State> =
        if (mutableState.value is State.Loading) fetchStreamUrl(streamId)
            .map(::createStandByState)
            .toObservable()
        else Observable.empty()

    private fun loadStateIfStandBy(streamId: Long): Observable<State> {
        val value = mutableState.value
        // Live is only built from Loading or StandBy, so a LIVE update arriving after Finished or
        // an Error is ignored.
        return if (value !is State.Initialized.StandBy && value != State.Loading)
            Observable.empty()
        else
            fetchStreamUrl(streamId).flatMap { mapScreenShareUid(streamId, it) }.toObservable()
    }

    /** The broadcast gone live, with the uid of its screen share. */
    fun mapScreenShareUid(streamId: Long?, currentBroadcast: Broadcast): Single<State> =
        fetchScreenSharingUid(streamId!!).map { screenShareUid ->
            State.Initialized.Live(currentBroadcast, screenShareUid) as State
        }

    /**
     * A 404 is retried once after owned subscriptions are restored; any other error, or a second
     * failure, goes on to the outer retry handler.
     */
    private fun fetchStreamUrl(streamId: Long): Single<Broadcast> =
        requestStreamUrl(streamId)
            .onErrorResumeNext { throwable: Throwable ->
                fallbackOnUrlError(streamId, throwable)
            }
            .doOnSuccess {
                logFetchedStreamUrl(streamId, it)
            }

    private fun fallbackOnUrlError(
        streamId: Long,
        throwable: Throwable,
    ): Single<Broadcast> {
        Timber.w(throwable, "Received error while fetching live stream url")
        return fetchUrlOnError(throwable, streamId)
    }

    private fun requestStreamUrl(streamId: Long): Single<Broadcast> =
        fetchLiveStreamUrl(streamId)
            .doOnSubscribe { logFetchUrl(streamId, it) }

    private fun fetchUrlOnError(
        throwable: Throwable,
        streamId: Long,
    ): Single<Broadcast> = if (throwable is HttpException) {
        // For example, a 404 restores owned subscriptions and then requests again, while a 500 or
        // a non-HTTP error is passed on unchanged.
        if (throwable.code() == 404) {
            restoreOwnedSubscriptions().andThen(requestStreamUrl(streamId))
        } else Single.error(throwable)
    } else Single.error(throwable)

    // Retries one second later while the stream is not found (HTTP 404), fails otherwise.
    private fun createRetryHandler(): (Observable<Throwable>) -> ObservableSource<*> = ::retryOnErrorStream

    private fun loadStateFailed(streamId: Long, throwable: Throwable) {
        Timber.e(throwable, "Failed to load live stream state")
        // The retry action captures this call's streamId, not the field, so it reloads the failed
        // stream even if the field changes later.
        mutableState.value = (
            State.Error(
                throwable,
                {
                    loadState(streamId)
                }
            ))
    }

    private fun logFetchUrl(streamId: Long, it: Disposable?) {
        Timber.d("Fetching stream url for streamId=$streamId")
    }

    private fun logFetchedStreamUrl(
        streamId: Long,
        it: Broadcast,
    ) {
        Timber.d("Fetched stream url for streamId=$streamId url=$it")
    }

    companion object {
        /**
         * Seconds without a LIVE update before stopStream checks whether to finish.
         */
        private const val stopTimeoutSeconds = 60L

        @JvmStatic
        fun retryOnErrorStream(errors: Observable<*>): ObservableSource<*> =
            errors.flatMap { retryOnNotFound(it as Throwable) }

        @JvmStatic
        fun retryOnNotFound(error: Throwable): ObservableSource<*> =
            if (error is HttpException) {
                if (error.code() == 404) {
                    Observable.timer(1, TimeUnit.SECONDS)
                } else {
                    Observable.error<Unit>(error)
                }
            } else {
                Observable.error<Unit>(error)
            }

        @JvmStatic
        fun logStopFailure(error: Throwable) = Timber.w(error, "Failed to stop stream")

        @JvmStatic
        fun logState(state: State) = Timber.d("loadState() $state")

        @JvmStatic
        fun isBehindPaywallState(state: State): Boolean = state is State.Initialized.BehindPaywall

        @JvmStatic
        fun logObserveError(error: Throwable) = Timber.e(error, "Failed to observe liveStreamStateSubject()")

        @JvmStatic
        fun createStandByState(broadcast: Broadcast): State = State.Initialized.StandBy(broadcast)

        /**
         * fromCallable that returns null completes empty, so a state without an id emits nothing
         * in observeStatus.
         */
        @JvmStatic
        fun toStreamIdMaybe(state: LiveStreamState): Maybe<Long> = Maybe.fromCallable<Long> { state.streamId }
    }
}
