/*
 * Connects a lifecycle owner to FolderPlaybackService through a media controller and publishes the
 * controller and a small render state as LiveData. The owner's ON_CREATE builds a controller
 * future from a Hilt-provided factory. When the future completes, acquirePlayer posts the
 * controller and starts observePlayingState, which merges several playing-state readings and error
 * events into State values. ON_DESTROY releases the future. The instance must be added as a
 * lifecycle observer before ON_CREATE, or it never connects.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.ComponentName
import android.content.Context

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors

import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountCallback
import uk.co.valroro.feature.folder.data.ActionDispatcher
import uk.co.valroro.feature.folder.data.PlayerStateCallback
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Connects a screen to [FolderPlaybackService] via [androidx.media3.session.MediaController] and exposes
 * the [Player] plus minimal state needed to render the shared player menu item.
 */
class FolderPlayerConnection : LifecycleEventObserver {

    /**
     * Both fields false is the fallback used for player errors and stream failures.
     */
    data class State(
        val playerHasTimeline: Boolean,
        val isPlayerPlaying: Boolean,
    )

    /**
     * Kept only so ON_DESTROY can release it; it is null before ON_CREATE and after ON_DESTROY.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null

    /**
     * Written with setValue from an owner-bound LiveData observer, so it is only updated on the
     * main thread.
     */
    private val stateLiveData = MutableLiveData<State>()
    val state: LiveData<State>
        get() = stateLiveData

    /**
     * Filled with postValue from the future's listener, so observers receive the controller later
     * on the main thread.
     */
    private val playerLiveData = MutableLiveData<Player>()
    val player: LiveData<Player>
        get() = playerLiveData

    companion object {
        // ActionDispatcher's steps 22-25: each runs its function on the stream's value.
        @JvmStatic fun applyPlayerCallback(function: PlayerCallback, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyDeleteAccountCallback(function: DeleteAccountCallback, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyPlayerStateCallback(function: PlayerStateCallback, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyPlayerStateUpdate(function: PlayerStateCallback, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun playbackErrorState(error: PlaybackException): State =
            State(playerHasTimeline = false, isPlayerPlaying = false)

        @JvmStatic
        fun errorState(error: Throwable): State =
            State(playerHasTimeline = false, isPlayerPlaying = false)

        /**
         * Runs from the future's completion listener, so get() returns at once. Each caught
         * failure is only logged, and both LiveData stay unset, so no menu state is ever emitted.
         */
        private fun acquirePlayer(
            future: ListenableFuture<MediaController>,
            connection: FolderPlayerConnection,
            owner: LifecycleOwner,
        ) {
            try {
                val controller = future.get()
                connection.playerLiveData.postValue(controller)
                connection.observePlayingState(controller, owner)
            } catch (e: CancellationException) {
                Timber.e(e, "Failed to acquire player")
            } catch (e: ExecutionException) {
                Timber.e(e, "Failed to acquire player")
            } catch (e: InterruptedException) {
                Timber.e(e, "Failed to acquire player")
            } catch (e: SecurityException) {
                Timber.e(e, "Failed to acquire player")
            }
        }

        /**
         * Cold Observable that takes a fresh snapshot on the main thread for every subscription.
         * This matters because the delayed read arrives on RxJava's timer thread.
         */
        @JvmStatic
        fun onPlayingChanged(player: Player, isPlayerPlaying: Boolean): Observable<State> {
            return Observable.fromCallable {
                buildState(player, isPlayerPlaying)
            }
                .subscribeOn(AndroidSchedulers.mainThread())
        }

        /**
         * A non-null a() result is logged and forces playerHasTimeline to false whatever the
         * timeline holds. For example, a() null and p() false gives (true, isPlayerPlaying), while
         * a() non-null gives (false, isPlayerPlaying).
         */
        private fun buildState(player: Player, isPlayerPlaying: Boolean): State {
            val error = player.playerError
            val timelineEmpty = player.currentTimeline.isEmpty
            if (error != null) {
                Timber.w(error, "Player encountered error hiding control")
            }
            // The menu item is only shown for a player without error and with a non-empty timeline
            return State(
                playerHasTimeline = error == null && !timelineEmpty,
                isPlayerPlaying = isPlayerPlaying,
            )
        }
    }

    /**
     * Only an activity or fragment owner connects; any other owner returns early and no controller
     * is created.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            val context = when (source) {
                is ComponentActivity -> source.applicationContext
                is Fragment -> source.requireContext().applicationContext
                else -> null
            } ?: return

            // The factory is fetched through the entry point because this observer is created
            // without injection.
            val entryPoint = EntryPoints.get(
                context,
                FolderPlayerConnection.EntryPoint::class.java
            )
            connect(
                context = context,
                controllerFactory = entryPoint.controllerFactory,
                owner = source
            )
        }

        // releaseFuture cancels a pending future or releases the connected controller; the
        // LiveData keep their last values.
        if (event == Lifecycle.Event.ON_DESTROY) {
            controllerFuture?.let { future ->
                MediaController.releaseFuture(future)
            }
            controllerFuture = null
        }
    }

    /**
     * The token targets FolderPlaybackService. Guava runs the listener immediately if the future
     * is already done, so completion is never missed.
     */
    private fun connect(context: Context, controllerFactory: MediaControllerFactory, owner: LifecycleOwner) {
        val future = controllerFactory.createController(
            context,
            SessionToken(context, ComponentName(context, FolderPlaybackService::class.java))
        )
        future.addListener(
            { acquirePlayer(future, this, owner) },
            MoreExecutors.directExecutor()
        )
        controllerFuture = future
    }

    /**
     * The playing flag comes from three sources: an immediate k0() read, a second read one second
     * after subscribing, and the observeIsPlaying change stream. Each flag is paired with a fresh
     * buildState snapshot.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observePlayingState(player: Player, owner: LifecycleOwner) {
        val isPlayingChanged = player.observeIsPlaying()

        val isPlaying = Observable.fromCallable { player.isPlaying }
            .subscribeOn(AndroidSchedulers.mainThread())

        // Read the playing state once more one second after subscribing
        val delayedIsPlaying = Observable.timer(1, TimeUnit.SECONDS)
            .flatMap(ActionDispatcher(PlayerCallback(isPlaying), 22) as Function<Long, ObservableSource<Boolean>>)

        val stateChanged = isPlaying
            .mergeWith(delayedIsPlaying)
            .mergeWith(isPlayingChanged)
            .flatMap(ActionDispatcher(DeleteAccountCallback(player, null), 23) as Function<Boolean, ObservableSource<State>>)

        // A player error hides the menu item
        val errorState = player.observePlayerErrors()
            .map(ActionDispatcher(PlayerStateCallback(1), 24) as Function<PlaybackException, State>)

        // LATEST keeps only the newest State when the main thread lags. onErrorReturn turns a
        // stream error into the hidden state, after which the stream ends. LiveDataReactiveStreams
        // subscribes only while the LiveData has an active observer.
        val liveData = (
            stateChanged
                .mergeWith(errorState)
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(ActionDispatcher(PlayerStateCallback(2), 25) as Function<Throwable, State>)
        ).toLiveData()

        // Bound to the owner, so forwarding stops when it is destroyed. LiveData calls observers
        // on the main thread, which setValue requires.
        liveData.observe(owner, stateLiveData::setValue)
    }

    /**
     * Lets this non-injected observer read the factory from the singleton Hilt component.
     */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        val controllerFactory: MediaControllerFactory
    }
}
