package uk.co.valroro.feature.folder.ui.player

import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import io.reactivex.Observable

/**
 * Every batch of player events, paired with the player; the listener is removed on dispose.
 */
fun Player.stateStream(): Observable<Pair<Player, Player.Events>> = Observable.create { emitter ->
    val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            emitter.onNext(player to events)
        }
    }
    addListener(listener)
    emitter.setCancellable { removeListener(listener) }
}

fun Player.observeIsPlaying(): Observable<Boolean> = Observable.create { emitter ->
    val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            emitter.onNext(isPlaying)
        }
    }
    addListener(listener)
    emitter.setCancellable { removeListener(listener) }
}

fun Player.observePlayerErrors(): Observable<PlaybackException> = Observable.create { emitter ->
    val listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            emitter.onNext(error)
        }
    }
    addListener(listener)
    emitter.setCancellable { removeListener(listener) }
}

fun Player.playerMetadataStream(): Observable<MediaMetadata> = Observable.create { emitter ->
    val listener = object : Player.Listener {
        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            emitter.onNext(mediaMetadata)
        }
    }
    addListener(listener)
    emitter.setCancellable { removeListener(listener) }
}

/** A failure of the network connection, which preparing again can get past once online. */
fun PlaybackException.isRetryable(): Boolean =
    errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ||
        errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
