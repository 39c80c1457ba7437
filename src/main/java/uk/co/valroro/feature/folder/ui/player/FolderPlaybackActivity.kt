/*
 * Shows a folder's media player screen and passes its controls to a Media3 Player. If the intent
 * carries the parent id, child id and music flag, onCreate first asks the media browser to browse
 * that child and then watches the player connection. Otherwise it watches the connection at once.
 * For a given player, observePlayer turns its view-state, metadata and connectivity streams into
 * LiveData tied to this activity, and the MusicPlayerPresenter draws them. Presenter events return
 * to the player through onPresenterEventForPlayer. Playback errors appear as snackbars, with their
 * own message for HTTP 403.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.toLiveData
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.BackpressureStrategy
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlin.jvm.internal.Ref
import timber.log.Timber
import uk.co.valroro.feature.theme.wrapContext
import uk.co.valroro.lib.androidx.lifecycle.observeSingleUse
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.rx.network.RxNetwork
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.folder.R as FolderR

@AndroidEntryPoint
internal class FolderPlaybackActivity : Hilt_FolderPlaybackActivity() {

    @Inject
    lateinit var viewStateStream: PlayerViewStateStream

    @Inject
    lateinit var rxNetwork: RxNetwork

    /**
     * Both controllers are built when the activity is constructed, before injection and before
     * onCreate runs.
     */
    private val folderPlayerConnection = createFolderPlayerConnection()

    private val mediaBrowserController = createMediaBrowserController()

    /**
     * The notNull delegate throws IllegalStateException if read before onCreate assigns it, so
     * nothing may touch snackbars or the presenter earlier.
     */
    private var snackbars by Delegates.notNull<Snackbars>()

    private var musicPlayerPresenter by Delegates.notNull<MusicPlayerPresenter>()

    /**
     * The context is wrapped before super receives it, so the activity's resources and theme come
     * from the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(FolderR.layout.activity_media_playback)

        // The root view takes the window insets as its own padding (see applyInsets).
        findViewById<View>(FolderR.id.folderPlaybackRootView).apply {
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
                applyInsets(view, insets)
            }
        }

        findViewById<View>(FolderR.id.musicPlayerPresenterView).also { playerPresenterView ->
            musicPlayerPresenter = MusicPlayerPresenter.create(playerPresenterView)
            snackbars = Snackbars(playerPresenterView)
        }

        // Bundle.getBoolean returns false for a missing key, so useMusicApi is null only when the
        // intent has no extras. The branch below therefore depends mainly on both ids being
        // present.
        val folderId = getParentId()
        val activeChild = getChildId()
        val useMusicApi = getIsMusic()

        if (folderId != null && activeChild != null && useMusicApi != null) {
            connectBrowser(folderId, activeChild, useMusicApi)
        } else {
            observeConnection()
        }
    }

    private fun getChildId() = this.intent.extras?.getString(CHILD_ID_EXTRA)
    private fun getParentId() = this.intent.extras?.getString(PARENT_ID_EXTRA)
    private fun getIsMusic() = this.intent.extras?.getBoolean(IS_MUSIC_EXTRA)

    private fun observeConnection() {
        folderPlayerConnection.player.observe(this, IndexedCallback(this, 0)::invoke)
    }

    private fun connectBrowser(folderId: String, childId: String, useAudioApi: Boolean) {
        // toLiveData needs a Publisher, hence the Flowable. LATEST keeps only the newest event if
        // the observer falls behind.
        mediaBrowserController
            .getEvents()
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
            .observeSingleUse(this, IndexedCallback(this, 1)::invoke)

        // The music flag travels to the browser inside the extras bundle under the USE_MUSIC_API
        // key.
        mediaBrowserController.browseChildren(folderId, childId, bundleOf(Pair("USE_MUSIC_API", useAudioApi)))
    }

    /**
     * An InvalidResponseCodeException with code 403 shows the forbidden message. A 404, or any
     * other cause, shows the generic error built from the exception.
     */
    private fun showPlaybackError(e: PlaybackException) {
        when (val cause = e.cause) {
            is HttpDataSource.InvalidResponseCodeException -> {
                when (cause.responseCode) {
                        403 -> snackbars.showMessage(getString(R.string.playback_forbidden))
                        else -> snackbars.showError(e)
                }
            }
            else -> snackbars.showError(e)
        }
    }

    private fun observePlayer(player: Player) {
        viewStateStream
            .stateStream(player, musicPlayerPresenter.getUpdateDelay())
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
            .observe(this, PlayerObserver(this, player)::invoke)

        player
            .playerMetadataStream()
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
            .observe(this, musicPlayerPresenter::bindMetadata)

        // The player's current metadata is bound directly, so the view does not wait for the
        // stream to emit.
        musicPlayerPresenter.bindMetadata(player.mediaMetadata)

        observePresenterEvents(player)

        observeNetworkState(player)
    }

    private fun observeNetworkState(player: Player) {
        rxNetwork
            .connectivity()
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
            .observe(this, PlayerObserver(player, this)::invoke)
    }

    /**
     * Going offline only logs. When online with no pending player error, nothing happens.
     */
    private fun onConnectivity(player: Player, isOnline: Boolean) {
                when(isOnline) {
                    true -> {
                        Timber.d("player online")
                        player.playerError?.let { error ->
                            val isIdle = player.playbackState == Player.STATE_IDLE
                            // Only a retryable error on an idle player is retried: prepare()
                            // readies the player again with its current items. In every other case
                            // the error is shown.
                            if (error.isRetryable() && isIdle) {
                                player.prepare()
                            } else {
                                showPlaybackError(error)
                            }
                        }
                    }
                    else -> Timber.d("player offline")
                }
    }

    private fun observePresenterEvents(player: Player) {
        // The IntRef lets the listener keep and update the mode between events. It is read from
        // the player only here, so later changes made elsewhere are not seen.
        val repeatMode = Ref.IntRef().apply { element = player.repeatMode }
        musicPlayerPresenter.eventListener = { event -> onPresenterEventForPlayer(player, repeatMode, event) }
    }

    /**
     * Each new state emitted while the player still holds an error shows that error again.
     */
    private fun renderPlayerState(state: PlayerViewState, player: Player) {
        musicPlayerPresenter.bindPlayerState(state)
        player.playerError?.let { error -> showPlaybackError(error) }
    }

    /**
     * Padding covers the union of system bars, keyboard and cutout, taking the largest value per
     * side. For example, with the keyboard open the bottom padding is the keyboard height if that
     * exceeds the navigation bar. Returning CONSUMED stops child views from receiving the insets.
     */
    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.ime() or
                    WindowInsetsCompat.Type.displayCutout()
        )
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    companion object {
        /** Runs a presenter event on the player; [repeatMode] is the activity's copy of the mode. */
        @JvmStatic
        fun onPresenterEventForPlayer(player: Player, repeatMode: Ref.IntRef, event: MusicPlayerPresenter.Event) {
            when (event) {
                MusicPlayerPresenter.Event.Pause -> player.pause()
                MusicPlayerPresenter.Event.Play -> player.play()
                is MusicPlayerPresenter.Event.SeekToTime -> player.seekTo(player.currentMediaItemIndex, event.position)
                MusicPlayerPresenter.Event.FastForward -> {
                    // Fast-forward is ignored once playback has ended.
                    if (player.playbackState != Player.STATE_ENDED) player.seekForward()
                }
                MusicPlayerPresenter.Event.Rewind -> player.seekBack()
                MusicPlayerPresenter.Event.SkipNext -> player.seekToNext()
                MusicPlayerPresenter.Event.SkipPrevious -> player.seekToPrevious()
                MusicPlayerPresenter.Event.Shuffle -> player.setShuffleModeEnabled(!player.shuffleModeEnabled)
                MusicPlayerPresenter.Event.Repeat ->{
                    // With a single window the cycle is OFF→ONE, and ONE or ALL→OFF. With more
                    // windows it is OFF→ONE→ALL→OFF. The chosen mode is stored in the ref before
                    // it is applied to the player.
                    repeatMode.element = if (player.currentTimeline.windowCount.let { fixedRepeatMode -> fixedRepeatMode == 1 }) {
                        if (repeatMode.element != Player.REPEAT_MODE_OFF) Player.REPEAT_MODE_OFF
                        else Player.REPEAT_MODE_ONE
                    } else when (repeatMode.element) {
                            Player.REPEAT_MODE_OFF -> Player.REPEAT_MODE_ONE
                            Player.REPEAT_MODE_ONE -> Player.REPEAT_MODE_ALL
                            else -> Player.REPEAT_MODE_OFF
                    }
                    player.setRepeatMode(repeatMode.element)
                }
            }
        }

        /**
         * Intent extra keys read by getParentId, getChildId and getIsMusic.
         */
        const val PARENT_ID_EXTRA = "PARENT_ID"
        const val CHILD_ID_EXTRA = "CHILD_ID"
        const val IS_MUSIC_EXTRA = "IS_MUSIC"

        /* The activity's observers. */

        @JvmStatic
        fun onPlayerReady(player: Player, activity: FolderPlaybackActivity): Any = activity.observePlayer(player)

        /** The first browser event: the player connection is observed from then on. */
        @JvmStatic
        fun onPairEmitted(activity: FolderPlaybackActivity, pair: Pair<*, *>): Any = activity.observeConnection()

        @JvmStatic
        fun onViewStateChanged(activity: FolderPlaybackActivity, player: Player, state: PlayerViewState): Any =
            activity.renderPlayerState(state, player)

        @JvmStatic
        fun onPlayerBooleanChanged(player: Player, activity: FolderPlaybackActivity, isOnline: Boolean): Any =
            activity.onConnectivity(player, isOnline)
    }

}
