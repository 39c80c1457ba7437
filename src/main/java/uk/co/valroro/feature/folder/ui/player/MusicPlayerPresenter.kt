/*
 * Drives a music player screen: it looks up the controls inside a given view and turns button
 * clicks and time-bar scrubs into Event values sent to eventListener. It also redraws the
 * controls, times, text and artwork from PlayerViewState and MediaMetadata. Setup follows the view
 * tree's lifecycle. create registers the presenter as an observer, ON_CREATE gets the Glide
 * request manager, tints the icons and wires the listeners, and ON_DESTROY removes the scrub
 * listener and clears the artwork request. Artwork comes from embedded data through the
 * BitmapLoader, from an artwork URI through Glide, or falls back to a tinted default.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.OptIn
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.BitmapLoader
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSourceBitmapLoader
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.google.common.util.concurrent.ListenableFuture
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import timber.log.Timber
import uk.co.valroro.feature.folder.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.doOnLoadFailed
import uk.co.valroro.image.doOnResourceReady
import uk.co.valroro.image.drawableTransitionOptions
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.resources.R as ResourcesR

/**
 * A presenter for the music player view which passes user actions to a listener and
 * provides data binding methods for displaying the current player and media state.
 */
@OptIn(UnstableApi::class)
class MusicPlayerPresenter @VisibleForTesting constructor(
    view: View,
    private val bitmapLoader: BitmapLoader
) : LifecycleEventObserver {
    companion object {
        fun create(view: View): MusicPlayerPresenter {
            // Throws IllegalStateException when the view has no view-tree LifecycleOwner, which is
            // the case before it is attached. addObserver brings a new observer up to the owner's
            // current state, so if the owner is already created, the ON_CREATE setup runs before
            // create returns.
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
                ?: throw IllegalStateException("view should be attached")
            return MusicPlayerPresenter(view, DataSourceBitmapLoader(view.context))
                .also { lifecycleOwner.lifecycle.addObserver(it) }
        }

        @JvmStatic @JvmName("onViewClick0")
        fun onPlayPauseClicked(presenter: MusicPlayerPresenter, v: View) {
            // Reads the last state given to bindPlayerState, so the event matches what the screen
            // shows: Pause while playing, Play otherwise.
            val event = if (presenter.playerViewState.isPlaying) Event.Pause else Event.Play
            presenter.eventListener?.invoke(event)
        }

        @JvmStatic @JvmName("onViewClick1")
        fun onRewindClicked(presenter: MusicPlayerPresenter, v: View) {
            presenter.eventListener?.invoke(Event.Rewind)
        }

        @JvmStatic @JvmName("onViewClick2")
        fun onFastForwardClicked(presenter: MusicPlayerPresenter, v: View) {
            presenter.eventListener?.invoke(Event.FastForward)
        }

        @JvmStatic @JvmName("onViewClick3")
        fun onSkipNextClicked(presenter: MusicPlayerPresenter, v: View) {
            presenter.eventListener?.invoke(Event.SkipNext)
        }

        @JvmStatic @JvmName("onViewClick4")
        fun onSkipPreviousClicked(presenter: MusicPlayerPresenter, v: View) {
            presenter.eventListener?.invoke(Event.SkipPrevious)
        }

        @JvmStatic @JvmName("onViewClick5")
        fun onShuffleClicked(presenter: MusicPlayerPresenter, v: View) {
            presenter.eventListener?.invoke(Event.Shuffle)
        }

        @JvmStatic @JvmName("onViewClick6")
        fun onRepeatClicked(presenter: MusicPlayerPresenter, v: View) {
            presenter.eventListener?.invoke(Event.Repeat)
        }

        private fun handleArtworkFuture(
            future: ListenableFuture<*>,
            presenter: MusicPlayerPresenter,
            mediaMetadata: MediaMetadata
        ) {
            // Runs on the main executor after the future completes, so get() returns without
            // blocking. A future from an earlier track is ignored. A null bitmap or a failed
            // decode falls back to the default artwork.
            if (future !== presenter.artworkFuture) return
            val artwork = try {
                future.get() as Bitmap?
            } catch (e: ExecutionException) {
                Timber.w(e, "Failed to decode artwork for ${mediaMetadata.title}")
                null
            }
            if (artwork == null) {
                presenter.showDefaultArtwork(mediaMetadata)
            } else {
                Timber.v(
                    "Loading artwork for ${mediaMetadata.title} from artwork metadata into=${presenter.albumImage}"
                )
                // The decoded bitmap takes the same Glide path as a URI, so the transition, the
                // error fallback and the visibility callbacks are the same for both sources.
                presenter.loadArtworkInto(presenter.glide.load(artwork))
            }
        }

        /**
         * The artwork's Glide load is ready (ArtworkLoadCallback 0). The views are held weakly, so
         * a collected view is skipped rather than kept alive by the Glide request.
         */
        @JvmStatic
        fun onResourceReady(
            imageViewRef: WeakReference<*>,
            progressBarRef: WeakReference<*>,
            resource: Drawable?,
            model: Any?,
            target: Target<*>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Any {
            (imageViewRef.get() as ImageView?)?.visibility = View.VISIBLE
            (progressBarRef.get() as ProgressBar?)?.visibility = View.GONE
            return Unit
        }

        /**
         * Gives the same visibility result as onResourceReady. After a failed load the image view
         * shows the error drawable, which loadArtworkInto sets to the default artwork.
         */
        private fun showArtworkFailed(
            imageViewRef: WeakReference<*>,
            progressBarRef: WeakReference<*>,
            e: GlideException?,
            model: Any?,
            target: Target<*>,
            isFirstResource: Boolean
        ) {
            (imageViewRef.get() as ImageView?)?.visibility = View.VISIBLE
            (progressBarRef.get() as ProgressBar?)?.visibility = View.GONE
        }
    }

    /**
     * Tracks whether the user is dragging the time bar. While this is true, updatePlaybackControls
     * leaves positionText alone, so the preview time written here is not overwritten by the
     * playback position.
     */
    inner class ScrubListener : TimeBar.OnScrubListener {
        val isScrubbing: Boolean get() = mScrubbing
        private var mScrubbing = false

        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            mScrubbing = true
            positionText.text = formatTime(position)
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            positionText.text = formatTime(position)
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            mScrubbing = false
            // Only a completed scrub emits SeekToTime. A cancelled one just ends scrubbing, and
            // the next bindPlayerState call puts the real position back in the label.
            if (!canceled) {
                eventListener?.invoke(Event.SeekToTime(position))
            }
        }
    }

    /**
     * These are the actions sent to eventListener. Only SeekToTime carries data: the time-bar
     * position, in milliseconds, where the scrub ended.
     */
    sealed interface Event {
        object Play : Event
        object Pause : Event
        object Rewind : Event
        object FastForward : Event
        data class SeekToTime(val position: Long) : Event
        object SkipNext : Event
        object SkipPrevious : Event
        object Shuffle : Event
        object Repeat : Event
    }

    /**
     * Assigned in the ON_CREATE handler. Reading it before that has run throws
     * IllegalStateException, so artwork can only load after setup.
     */
    private var glide: RequestManager by Delegates.notNull()
    private val rootView: View = view
    /**
     * Every child view is looked up once, at construction, so the layout is expected to contain
     * all of these ids.
     */
    private val albumImage: ImageView = view.findViewById(R.id.album_image)
    private val playPauseButton: ImageView = view.findViewById(R.id.play_pause_button)
    private val trackProgressBar: ProgressBar = view.findViewById(R.id.track_progress_bar)
    private val skipNextButton: ImageView = view.findViewById(R.id.skip_next_button)
    private val skipPreviousButton: ImageView = view.findViewById(R.id.skip_previous_button)
    private val rewindButton: ImageView = view.findViewById(R.id.rewind_button)
    private val fastForwardButton: ImageView = view.findViewById(R.id.fast_forward_button)
    private val shuffleButton: ImageView = view.findViewById(R.id.shuffle_button)
    private val repeatButton: ImageView = view.findViewById(R.id.repeat_button)
    private val positionText: TextView = view.findViewById(R.id.position_text)
    private val durationText: TextView = view.findViewById(R.id.duration_text)
    private val timeBar: DefaultTimeBar = view.findViewById(R.id.time_bar)
    private val infoButton: View = view.findViewById(R.id.info_button)
    private val titleText: TextView = view.findViewById(R.id.title_text)
    private val artistText: TextView = view.findViewById(R.id.artist_text)
    private val albumImageLoader: ProgressBar = view.findViewById(R.id.album_image_loader)

    /**
     * The shuffle and repeat icons below, and defaultArtwork, are filled by loadDrawables on
     * ON_CREATE, each tinted with the played colour. Until then they are null.
     */
    private var shuffleOnDrawable: Drawable? = null
    private var shuffleOffDrawable: Drawable? = null

    private var repeatOffDrawable: Drawable? = null
    private var repeatAllDrawable: Drawable? = null
    private var repeatOneDrawable: Drawable? = null

    /**
     * The last state passed to [bindPlayerState].
     */
    private var playerViewState: PlayerViewState = PlayerViewState()

    // Formatting
    private val formatBuilder = StringBuilder()
    /**
     * formatTime reuses this pair. Util.getStringForTime clears formatBuilder and writes into it
     * on every call. For example, 75000 ms gives 01:15 and 3725000 ms gives 1:02:05.
     */
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * The default artwork. Used if the media has no artwork or the artwork can't be loaded into the
     * player.
     */
    private var defaultArtwork: Drawable? = null

    /**
     * The bitmap loader future for the current metadata's embedded artwork, if any.
     */
    private var artworkFuture: ListenableFuture<Bitmap>? = null

    /**
     * The same instance is added to the time bar, queried in updatePlaybackControls and removed on
     * ON_DESTROY.
     */
    private val scrubListener = ScrubListener()

    /**
     * The controller event listener.
     */
    var eventListener: ((Event) -> Unit)? = null

    /**
     * Shows the artwork and text of the given [metadata].
     *
     * Missing artwork is rendered as the [defaultArtwork].
     */
    fun bindMetadata(metadata: MediaMetadata) {
        // The artwork may finish asynchronously, while the title and artist are set at once.
        loadArtwork(metadata)
        bindMetadataText(metadata)
    }

    /**
     * With no error, STATE_IDLE shows the loading layout and any other playback state redraws the
     * controls. With an error, applyPendingState disables most buttons instead. The state is
     * stored first in every case, so click handling reads it.
     */
    fun bindPlayerState(state: PlayerViewState) {
        playerViewState = state
        if (state.playerError == null) {
            if (state.playbackState == Player.STATE_IDLE) {
                showLoadingLayout()
            } else {
                updatePlaybackControls(state)
            }
        } else {
            applyPendingState(state)
        }
    }

    private fun updatePlaybackControls(
        playerViewState: PlayerViewState
    ) {
        val toggleResource = when {
            playerViewState.isPlaying -> ResourcesR.drawable.ic_pause
            else -> ResourcesR.drawable.ic_play
        }

        // Showing the real controls hides the track spinner that showLoadingLayout and
        // applyPendingState make visible.
        playPauseButton.visibility = View.VISIBLE
        trackProgressBar.visibility = View.GONE
        playPauseButton.setImageResource(toggleResource)
        playPauseButton.isEnabled = true

        durationText.text = formatTime(playerViewState.durationMs)
        if (!scrubListener.isScrubbing) {
            positionText.text = formatTime(playerViewState.positionMs)
        }
        // Durations and positions are in milliseconds, the same unit that formatTime expects.
        timeBar.setDuration(playerViewState.durationMs)
        timeBar.setPosition(playerViewState.positionMs)
        timeBar.setBufferedPosition(playerViewState.bufferedPositionMs)

        rewindButton.isEnabled = playerViewState.enableRewind
        fastForwardButton.isEnabled = playerViewState.enableFastForward
        skipNextButton.isEnabled = playerViewState.enableNext
        skipPreviousButton.isEnabled = playerViewState.enablePrevious

        shuffleButton.setImageDrawable(
            when {
                playerViewState.shuffleModeEnabled -> shuffleOnDrawable
                else -> shuffleOffDrawable
            }
        )

        // Repeat modes other than ALL and ONE, including REPEAT_MODE_OFF, show the off icon.
        repeatButton.setImageDrawable(
            when (playerViewState.repeatMode) {
                Player.REPEAT_MODE_ALL -> repeatAllDrawable
                Player.REPEAT_MODE_ONE -> repeatOneDrawable
                else -> repeatOffDrawable
            }
        )
    }

    /**
     * The album image is made INVISIBLE rather than GONE, so it keeps its layout space while its
     * loader shows. The play/pause button is swapped for the track spinner.
     */
    private fun showLoadingLayout() {
        infoButton.visibility = View.GONE
        albumImage.visibility = View.INVISIBLE
        albumImageLoader.visibility = View.VISIBLE
        playPauseButton.visibility = View.GONE
        trackProgressBar.visibility = View.VISIBLE
    }

    /**
     * Each button gets a PlayerClickListener holding this presenter and an index from 0 to 6. The
     * order is the same as the onViewClick0 to onViewClick6 functions in the companion.
     */
    private fun bindClickListeners() {
        playPauseButton.setOnClickListener(PlayerClickListener(this, 0))
        rewindButton.setOnClickListener(PlayerClickListener(this, 1))
        fastForwardButton.setOnClickListener(PlayerClickListener(this, 2))
        skipNextButton.setOnClickListener(PlayerClickListener(this, 3))
        skipPreviousButton.setOnClickListener(PlayerClickListener(this, 4))
        shuffleButton.setOnClickListener(PlayerClickListener(this, 5))
        repeatButton.setOnClickListener(PlayerClickListener(this, 6))
    }

    private fun setupTimeBar() {
        timeBar.setScrubberColor(getPlayedColor())
        timeBar.setPlayedColor(getPlayedColor())
        timeBar.setUnplayedColor(getUnplayedColor())
        // The unplayed and buffered colours are the played colour run through withAlpha with 0.6
        // and 0.8, so all three follow ThemeColor.WALL_TEXT.
        timeBar.setBufferedColor(getPlayedColor().withAlpha(0.8f))

        // Each key press on the focused time bar moves it by 3000 ms.
        timeBar.setKeyTimeIncrement(TimeUnit.SECONDS.toMillis(3))
        timeBar.addListener(scrubListener)
    }

    private fun loadArtwork(metadata: MediaMetadata) {
        // Cleared first so that a bitmap future still pending for earlier metadata fails the
        // identity check in handleArtworkFuture and is dropped. Embedded artworkData wins over
        // artworkUri. With neither, the default artwork is shown at once.
        artworkFuture = null
        val artworkUri = metadata.artworkUri
        if (metadata.artworkData != null) {
            loadArtworkFromBitmapLoader(metadata)
        } else if (artworkUri != null) {
            Timber.v("Loading artwork for ${metadata.title} artworkUri=$artworkUri into=$albumImage")
            loadArtworkInto(glide.load(artworkUri))
        } else {
            showDefaultArtwork(metadata)
        }
    }

    private fun loadArtworkFromBitmapLoader(mediaMetadata: MediaMetadata) {
        val mainExecutor = albumImage.context.mainExecutor
        // A null result from the loader means there is no future, so the default artwork shows.
        // Otherwise the future is stored and its listener runs handleArtworkFuture on the main
        // executor. The elvis only sees that null, because let returns the non-null Unit from
        // addListener.
        bitmapLoader.loadBitmapFromMetadata(mediaMetadata)
            ?.also { artworkFuture = it }
            ?.let { future -> future.addListener({ handleArtworkFuture(future, this, mediaMetadata) }, mainExecutor) }
            ?: showDefaultArtwork(mediaMetadata)
    }

    /**
     * This also ends the artwork loading look: the image is visible and its spinner is gone.
     */
    private fun showDefaultArtwork(metadata: MediaMetadata) {
        Timber.v("No artwork for ${metadata.title}")
        albumImage.visibility = View.VISIBLE
        albumImage.setImageDrawable(defaultArtwork)
        albumImageLoader.visibility = View.GONE
    }

    /**
     * A null title or artist in the metadata leaves the matching text view empty.
     */
    private fun bindMetadataText(metadata: MediaMetadata) {
        titleText.text = metadata.title
        artistText.text = metadata.artist
    }

    /**
     * The callbacks get weak references rather than the views, so the Glide request does not keep
     * the views alive. error(defaultArtwork) shows the default drawable when loading fails, and
     * both callbacks then reveal the image and hide albumImageLoader.
     */
    private fun loadArtworkInto(builder: RequestBuilder<Drawable>) {
        val imageViewRef = WeakReference(albumImage)
        val progressBarRef = WeakReference(albumImageLoader)

        builder
            .transition(drawableTransitionOptions())
            .error(defaultArtwork)
            .doOnResourceReady(ArtworkLoadCallback(0, imageViewRef, progressBarRef) as (Drawable, Any, Target<Drawable>, DataSource, Boolean) -> Unit)
            .doOnLoadFailed { e, model, target, isFirstResource ->
                showArtworkFailed(imageViewRef, progressBarRef, e, model, target, isFirstResource)
            }
            .into(albumImage)
    }

    private fun getUnplayedColor(): Int = getPlayedColor().withAlpha(0.6f)

    /**
     * The colour is looked up from the root view's context on each call rather than cached.
     */
    private fun getPlayedColor(): Int = ThemeColor.WALL_TEXT.colorInt(rootView.context)

    /**
     * Returns null when Context.getDrawable gives null; otherwise the drawable comes back tinted
     * with the played colour.
     */
    private fun loadTintedDrawable(context: Context, @DrawableRes resId: Int): Drawable? =
        context.getDrawable(resId)
            ?.also { it.setTint(getPlayedColor()) }

    /**
     * Returns the preferred update delay of the time bar.
     */
    fun getUpdateDelay(): Long = timeBar.preferredUpdateDelay

    /**
     * Formats the given `timeMs` in milliseconds as a string.
     */
    private fun formatTime(timeMs: Long): String = Util.getStringForTime(formatBuilder, formatter, timeMs)

    private fun createTintStateList(): ColorStateList {
        // Enabled maps to the played colour, and disabled (the negated state_enabled) maps to the
        // unplayed one. ColorStateList uses the first entry whose states match.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))
        val colors = intArrayOf(getPlayedColor(), getUnplayedColor())
        return ColorStateList(states, colors)
    }

    /**
     * This is the starting look before any state arrives. Every control gets the enabled/disabled
     * tint and is disabled, then shuffle and repeat are enabled again. playPauseButton stays
     * hidden until updatePlaybackControls shows it.
     */
    private fun setControlsDisabled() {
        playPauseButton.visibility = View.GONE
        skipNextButton.visibility = View.VISIBLE
        skipPreviousButton.visibility = View.VISIBLE

        listOf(
            rewindButton, playPauseButton, fastForwardButton,
            repeatButton, skipNextButton, skipPreviousButton, shuffleButton
        ).forEach {
            it.tintImage(createTintStateList())
            it.isEnabled = false
        }
        shuffleButton.isEnabled = true
        repeatButton.isEnabled = true
    }

    /**
     * Runs on ON_CREATE before any binding, so the icon fields and defaultArtwork are set by the
     * time updatePlaybackControls or the artwork code reads them.
     */
    private fun loadDrawables() {
        val context = infoButton.context
        defaultArtwork = loadTintedDrawable(context, ResourcesR.drawable.ic_no_artwork)
        shuffleOnDrawable = loadTintedDrawable(context, ResourcesR.drawable.ic_shuffle_on)
        shuffleOffDrawable = loadTintedDrawable(context, ResourcesR.drawable.ic_shuffle_off)
        repeatOffDrawable = loadTintedDrawable(context, ResourcesR.drawable.ic_repeat_off)
        repeatAllDrawable = loadTintedDrawable(context, ResourcesR.drawable.ic_repeat_all)
        repeatOneDrawable = loadTintedDrawable(context, ResourcesR.drawable.ic_repeat_one)
    }

    private fun ImageView.tintImage(tintList: ColorStateList) {
        imageTintList = tintList
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The order matters: glide and the drawables must exist before anything loads artwork or
        // sets icons. ON_DESTROY removes the scrub listener and clears the album image's Glide
        // request through glide.clear.
        if (event == Lifecycle.Event.ON_CREATE) {
            glide = Glide.with(rootView.context)
            loadDrawables()
            showLoadingLayout()
            bindClickListeners()
            setControlsDisabled()
            setupTimeBar()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            timeBar.removeListener(scrubListener)
            glide.clear(albumImage)
        }
    }

    /**
     * Runs when state.playerError is set. Rewind, play/pause, fast forward, shuffle and repeat are
     * disabled, the skip buttons follow enableNext and enablePrevious, and the track spinner is
     * shown. The play/pause button's visibility is left as it was.
     */
    private fun applyPendingState(pendingViewState: PlayerViewState) {
        listOf(rewindButton, playPauseButton, fastForwardButton, shuffleButton, repeatButton).forEach {
            it.isEnabled = false
        }
        skipNextButton.isEnabled = pendingViewState.enableNext
        skipPreviousButton.isEnabled = pendingViewState.enablePrevious
        trackProgressBar.visibility = View.VISIBLE
    }
}
