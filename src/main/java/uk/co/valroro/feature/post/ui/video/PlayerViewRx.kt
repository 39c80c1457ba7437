package uk.co.valroro.feature.post.ui.video

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import uk.co.valroro.feature.post.ui.details.PredicateMapper
import java.util.WeakHashMap

/** What the screen needs to know of the player at one moment. */
data class PlayerCombinedState(
    val playbackState: Int,
    val playWhenReady: Boolean,
    val isPlaying: Boolean,
    val error: PlaybackException?
)

/**
 * The state of the player shown in this view, at subscription and after each change of the
 * player's state, play-when-ready, playing or error. Nothing is sent while the view has no player.
 */
fun PlayerView.playerViewEvents(): Observable<PlayerCombinedState> =
    Observable.create { emitter ->
        val player = player ?: return@create
        fun current() = PlayerCombinedState(player.playbackState, player.playWhenReady, player.isPlaying, player.playerError)
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                if (events.containsAny(
                        Player.EVENT_PLAYBACK_STATE_CHANGED,
                        Player.EVENT_PLAY_WHEN_READY_CHANGED,
                        Player.EVENT_IS_PLAYING_CHANGED,
                        Player.EVENT_PLAYER_ERROR,
                    )
                ) {
                    emitter.onNext(current())
                }
            }
        }
        player.addListener(listener)
        val entry = player to listener
        synchronized(listeners) { listeners.getOrPut(this, ::ArrayList) += entry }
        emitter.setCancellable {
            synchronized(listeners) { listeners[this@playerViewEvents]?.remove(entry) }
            player.removeListener(listener)
        }
        emitter.onNext(current())
    }

/** The players and listeners each view's subscriptions added, to remove when they end. */
private val listeners = WeakHashMap<PlayerView, MutableList<Pair<Player, Player.Listener>>>()

/** Ends the subscriptions to [view]'s events: their listeners leave the players they were added to. */
fun cancelPlayerView(view: PlayerView) {
    val added = synchronized(listeners) { listeners.remove(view) }.orEmpty()
    added.forEach { (player, listener) -> player.removeListener(listener) }
}

/** Sends [player]'s state now and after each change, until the subscription ends (PredicateMapper's subscribe). */
fun subscribePlayer(player: ExoPlayer, emitter: ObservableEmitter<Any?>) {
    fun current() = PlayerCombinedState(player.playbackState, player.playWhenReady, player.isPlaying, player.playerError)
    val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            emitter.onNext(current())
        }
    }
    player.addListener(listener)
    emitter.setCancellable { player.removeListener(listener) }
    emitter.onNext(current())
}

/** Sends each visibility of [view]'s controller (PredicateMapper 23). */
fun subscribeControllerVisibility(view: PlayerView, emitter: ObservableEmitter<Any?>) {
    view.setControllerVisibilityListener(PredicateMapper(emitter, 23))
    emitter.setCancellable { view.setControllerVisibilityListener(null as PlayerView.ControllerVisibilityListener?) }
}

/** One visibility of the controller sent to [emitter]. */
fun emitVisibility(emitter: ObservableEmitter<Any?>, visibility: Int) {
    emitter.onNext(visibility)
}
