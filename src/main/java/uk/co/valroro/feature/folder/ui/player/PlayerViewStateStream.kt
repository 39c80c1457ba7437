/*
 * Builds the Rx stream of PlayerViewState snapshots that the player UI observes. One shared
 * subscription to the player's events is split into branches filtered by event type. These
 * branches are merged with a seed event, so a first state appears at once. Each event restarts,
 * through switchMap, an inner stream that reads the state and, when that state asks for it,
 * re-reads it on an interval. The companion's static functions back the lambdas used along this
 * path.
 */
package uk.co.valroro.feature.folder.ui.player

import androidx.annotation.OptIn
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

import io.reactivex.Observable
import io.reactivex.functions.Predicate
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountCallback
import uk.co.valroro.feature.folder.data.ActionDispatcher
import uk.co.valroro.feature.folder.data.PlayerStateCallback

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

@OptIn(UnstableApi::class)
class PlayerViewStateStream @Inject constructor(
    private val stateFactory: PlayerViewState.Factory
) {

    @Suppress("UNCHECKED_CAST")
    fun stateStream(
        player: Player,
        rewindFastForwardMs: Long
    ): Observable<PlayerViewState> {
        // share() makes all the branches below use one upstream subscription to the player instead
        // of one each.
        val playerStream = player.stateStream().share()
            .doOnNext(::logEvents)

        val timelineStream = playerStream
            .filterEvents(Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED)
            .doOnNext(::logTimelineChange)

        val playbackStateStream = playerStream
            .filterEvents(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)
            .doOnNext(::onPlaybackChange)

        val availableCommandsStream = playerStream
            .filterEvents(Player.EVENT_AVAILABLE_COMMANDS_CHANGED)
            .doOnNext(::logCommands)

        val playbackUpdateStream = playerStream
            .filter(ActionDispatcher(PlayerStateCallback(3), 28) as Predicate<Pair<Player, Player.Events>>)
            .doOnNext(::logUpdate)

        // The seed pair with empty Events is merged directly, without a filter, so a first state
        // is built before the player reports any event.
        val largeStateStream = Observable.merge(
            listOf(
                Observable.just(Pair(player, Player.Events(FlagSet.Builder().build()))),
                playbackUpdateStream,
                timelineStream,
                playbackStateStream,
                availableCommandsStream
            )
        )

        // switchMap drops the previous inner stream, including its interval ticks, whenever any
        // branch emits, so only the latest event's schedule stays active. Results are then
        // delivered on the main thread.
        return largeStateStream
            .switchMap { pair -> onPlayerEvent(this, rewindFastForwardMs, pair) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits one state read and then, through onViewState, any periodic re-reads that this state
     * requests.
     */
    private fun createStateStream(
        player: Player,
        rewindFastForwardMs: Long
    ): Observable<PlayerViewState> {
        return fetchStateAsync(player, rewindFastForwardMs)
            .flatMap { state -> onViewState(this, player, rewindFastForwardMs, state) }
    }

    private fun fetchStateAsync(
        player: Player,
        rewindFastForwardMs: Long
    ): Observable<PlayerViewState> {
        // fromCallable defers the read until subscription, so each subscription, including each
        // tick's, reads the player afresh on the main thread.
        return Observable.fromCallable {
            stateFactory.createState(player, rewindFastForwardMs)
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The listed event types are handed to the predicate built here, and that predicate decides
     * for each (player, events) pair whether it passes.
     */
    @Suppress("SameParameterValue")
    private fun Observable<Pair<Player, Player.Events>>.filterEvents(
        vararg eventTypes: Int
    ): Observable<Pair<Player, Player.Events>> {
        @Suppress("UNCHECKED_CAST")
        return filter(ActionDispatcher(DeleteAccountCallback(null, eventTypes), 0) as Predicate<Pair<Player, Player.Events>>)
    }

    companion object {
        // ActionDispatcher's tests 28 and the default.
        @JvmStatic fun filterPlayerState(function: PlayerStateCallback, value: Any?): Boolean = function.invoke(value) as Boolean
        @JvmStatic fun filterDeleteAccountCallback(function: DeleteAccountCallback, value: Any?): Boolean = function.invoke(value) as Boolean

        /** Rx adapters of the player stream's lambdas (PlayerStateSource: 0 the tick, 1 the state read). */
        @JvmStatic
        fun applyStreamCallback(source: (Any?) -> Any?, input: Any): Any? = source(input)

        @JvmStatic
        fun applySwitchCallback(source: (Any?) -> Any?, input: Any): Any? = source(input)

        /** Rx adapter of the player-event lambda: a new event restarts the state stream. */
        @JvmStatic
        fun applyTickProvider(source: PlayerEventSource, input: Any): Any? = source.invoke(input)

        /**
         * Uses the player carried in the event pair, not the one stateStream was given.
         */
        @JvmStatic
        fun onPlayerEvent(stream: PlayerViewStateStream, rewindFastForwardMs: Long, pair: Pair<*, *>): Observable<PlayerViewState> =
            stream.createStateStream(pair.first as Player, rewindFastForwardMs)

        @JvmStatic
        fun onViewState(
            stream: PlayerViewStateStream,
            player: Player,
            rewindFastForwardMs: Long,
            state: PlayerViewState
        ): Observable<PlayerViewState> {
            // The interval period is fixed from this first state, and later tick states do not
            // change it until switchMap starts a new inner stream. For example, a nextUpdatePeriod
            // of 350 gives reads at 350, 700, 1050 ms and so on, while 0 gives only the single
            // state.
            val updatePeriod = state.nextUpdatePeriod
            var stateUpdates: Observable<PlayerViewState> = Observable.just(state)

            // Re-read the state periodically while an update period is requested
            if (updatePeriod > 0) {
                val tickUpdates = Observable.interval(updatePeriod, TimeUnit.MILLISECONDS)
                    .flatMap { tick -> onTick(stream, player, rewindFastForwardMs, tick) }

                stateUpdates = stateUpdates.mergeWith(tickUpdates)
            }

            return stateUpdates
        }

        /**
         * The tick count is ignored, and every tick just triggers a fresh read.
         */
        @JvmStatic
        fun onTick(stream: PlayerViewStateStream, player: Player, rewindFastForwardMs: Long, tick: Long): Observable<PlayerViewState> =
            stream.fetchStateAsync(player, rewindFastForwardMs)

        /**
         * True when the pair's events contain any of the given types. The cast requires the second
         * element to be Player.Events.
         */
        @JvmStatic
        fun containsEventsStatic(eventTypes: IntArray, pair: Pair<*, *>): Boolean =
            (pair.second as Player.Events).containsAny(*eventTypes)

        /**
         * Logs only the event set, not the player.
         */
        @JvmStatic
        fun logEvents(pair: Pair<*, *>) {
            Timber.d("events=${pair.second}")
        }

        @JvmStatic
        fun logCommands(pair: Pair<*, *>) {
            Timber.d("onAvailableCommandsChanged=$pair")
        }

        /**
         * True for a change in playback state, play-when-ready or is-playing.
         */
        @JvmStatic
        fun hasRelevantEventsStatic(pair: Pair<*, *>): Boolean =
            (pair.second as Player.Events).containsAny(
                Player.EVENT_PLAYBACK_STATE_CHANGED,
                Player.EVENT_PLAY_WHEN_READY_CHANGED,
                Player.EVENT_IS_PLAYING_CHANGED
            )

        @JvmStatic
        fun logUpdate(pair: Pair<*, *>) {
            Timber.d("onUpdate=$pair")
        }

        @JvmStatic
        fun logTimelineChange(pair: Pair<*, *>) {
            Timber.d("onTimeline=$pair")
        }

        @JvmStatic
        fun onPlaybackChange(pair: Pair<*, *>) {
            Timber.d("onPlaybackChange=$pair")
        }
    }
}
