package uk.co.valroro.feature.post.ui.video

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import io.reactivex.Observable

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
        emitter.setCancellable { player.removeListener(listener) }
        emitter.onNext(current())
    }
