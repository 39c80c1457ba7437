/*
 * Turns a media3 Player's listener callbacks into RxJava Observables and classifies playback
 * errors. Each subscribeCase function adds one Player.Listener that forwards a single callback to
 * its emitter. Each also registers a cancellable that removes that listener, so disposing the
 * subscription detaches it from the player. Values arrive only when the player reports them, so no
 * current state is emitted on subscribe.
 */
package uk.co.valroro.feature.folder.ui.player

import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Every batch of player events, paired with the player; the listener is removed on dispose.
 */
fun Player.stateStream(): Observable<Pair<Player, Player.Events>> = Observable.create { PlayerEventEmitter(this, 3).subscribe(it) }

/**
 * Emits the player instance passed to onEvents, which shadows the outer player parameter, together
 * with that batch of events.
 */
fun subscribeCase3(player: Player, emitter: ObservableEmitter<Pair<Player, Player.Events>>) {
    val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            emitter.onNext(player to events)
        }
    }
    player.addListener(listener)
    // The cancellable runs when the subscriber disposes or the emitter terminates; without it the
    // listener would stay attached to the player and keep being called.
    emitter.setCancellable { player.removeListener(listener) }
}

fun Player.observeIsPlaying(): Observable<Boolean> = Observable.create { PlayerEventEmitter(this, 1).subscribe(it) }

fun subscribeCase1(player: Player, emitter: ObservableEmitter<Boolean>) {
    val listener = object : Player.Listener {
        // onIsPlayingChanged fires only on a change, so a subscriber sees nothing until playback
        // starts or stops.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            emitter.onNext(isPlaying)
        }
    }
    player.addListener(listener)
    emitter.setCancellable { player.removeListener(listener) }
}

fun Player.observePlayerErrors(): Observable<PlaybackException> = Observable.create { PlayerEventEmitter(this, 0).subscribe(it) }

fun subscribeCase0(player: Player, emitter: ObservableEmitter<PlaybackException>) {
    val listener = object : Player.Listener {
        // Errors are delivered as onNext rather than onError, so one playback failure does not
        // terminate the stream and later errors still arrive.
        override fun onPlayerError(error: PlaybackException) {
            emitter.onNext(error)
        }
    }
    player.addListener(listener)
    emitter.setCancellable { player.removeListener(listener) }
}

fun Player.playerMetadataStream(): Observable<MediaMetadata> = Observable.create { PlayerEventEmitter(this, 2).subscribe(it) }

fun subscribeCase2(player: Player, emitter: ObservableEmitter<MediaMetadata>) {
    val listener = object : Player.Listener {
        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            emitter.onNext(mediaMetadata)
        }
    }
    player.addListener(listener)
    emitter.setCancellable { player.removeListener(listener) }
}

/** A failure of the network connection, which preparing again can get past once online. */
fun PlaybackException.isRetryable(): Boolean =
    errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ||
        errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
