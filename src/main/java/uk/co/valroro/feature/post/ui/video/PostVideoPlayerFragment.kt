/*
 * Plays a post's video full screen in an ExoPlayer, shows like, comment and share overlays around
 * it, and opens shares on Facebook, Twitter or the system chooser. The view model drives the
 * screen: its playback result builds the player, its post result sets which overlays show, and its
 * share events open the chosen target. Each new player gets a fresh set of subscriptions to the
 * player view's events. Every event redraws the overlays, and the first ready, ended and error
 * states each trigger one action. Lifecycle callbacks pause and resume playback and save the
 * position in seconds when the view goes.
 */
package uk.co.valroro.feature.post.ui.video

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.annotation.OptIn
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import kotlin.jvm.internal.Ref
import androidx.media3.ui.AspectRatioFrameLayout

import com.twitter.sdk.android.tweetcomposer.TweetComposer
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedShareAction
import uk.co.valroro.feature.post.ui.immersive.ImmersiveConsumer

import uk.co.valroro.feature.account.ui.email.checkEmailConfirmed
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentPostVideoPlayerBinding
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel.OnShare
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel.PlaybackState
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel.PostState
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.view.FragmentExt
import uk.co.valroro.lib.view.enableImmersiveMode
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.lib.legacy.theme.R as ThemeR
import uk.co.valroro.lib.resources.R as ResourcesR

@OptIn(UnstableApi::class)
abstract class PostVideoPlayerFragment : Fragment(R.layout.fragment_post_video_player) {

    @Inject
    lateinit var exoPlayerFactory: PostExoPlayerFactory

    @Inject
    lateinit var shareFacebook: ShareFacebook

    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * Bound to the fragment's view, so it may be read only between onViewCreated and
     * onDestroyView; the companion functions that touch it must run in that window.
     */
    private val binding by viewBinding(FragmentPostVideoPlayerBinding::bind)

    private val viewModel: PostVideoPlayerViewModel by viewModels()

    /**
     * Cleared, not disposed, in onDestroyView and before each new subscription in
     * onPlaybackStateReady; a cleared CompositeDisposable can still take new subscriptions, while
     * a disposed one would drop them at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null until the first playback result arrives and again after onDestroyView, so every use
     * goes through ?. or a null check.
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * Records at pause whether playback was meant to run, so onResume restarts only playback that
     * was running and a video the user paused stays paused.
     */
    private var resumePlayback = false

    private lateinit var snackbars: Snackbars

    /**
     * Built once per view from the theme colour; updatePageState puts it on the overlay only when
     * playback has ended without playWhenReady.
     */
    private lateinit var videoControlsOverlayBg: Drawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Added here and cleared in onDestroy, so the screen stays on for the fragment's whole
        // life, even while its view is being recreated.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onDestroy()
    }

    override fun onDestroyView() {
        // Undoes the orientation set by lockLandscape in onViewCreated.
        lockPortrait()

        // Ends the event subscriptions first, so no callback touches the binding while the view is
        // torn down.
        disposables.clear()

        // Must run while exoPlayer is still set, because saveProgressPosition reports 0 once the
        // field is null.
        saveProgressPosition()

        exoPlayer?.let { ImmersiveConsumer(7).invoke(it) }
        // Keeps later onPause, onResume and onSaveInstanceState calls, which can happen without a
        // view, from reaching the old player.
        exoPlayer = null

        super.onDestroyView()
    }

    override fun onPause() {
        // Example: playing, so true, and onResume calls play(); paused by the user, so false, and
        // it stays paused; no player, so false.
        resumePlayback = exoPlayer?.playWhenReady == true
        exoPlayer?.pause()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        exoPlayer?.let { exoPlayer ->
            if (resumePlayback) {
                exoPlayer.play()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Runs only when a player exists; the view model gets the live player before the state
        // bundle is written.
        exoPlayer?.let { exoPlayer ->
            viewModel.onSaveInstanceState(exoPlayer)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // SCREEN_ORIENTATION_SENSOR lets the device sensor choose the rotation while this view
        // exists.
        lockLandscape()

        enableImmersiveMode()

        snackbars = Snackbars(view)

        // snackbars and videoControlsOverlayBg are lateinit and are used by the callbacks
        // registered below, so they are assigned before any of those calls.
        val colorOverlay = view.context.getColor(ThemeR.color.color_video_overlay_background)

        videoControlsOverlayBg = ColorDrawable(colorOverlay)

        observeOverlays()
        setupListeners()
        setupVideoOptionsButton()
        setupCloseButton()

        observeViewModel()
    }

    private fun setupCloseButton() {
        binding.closeImageButton.setOnClickListener { FragmentExt.finish(this) }
    }

    private fun setupVideoOptionsButton() {
        // A null or blank postId makes the tap do nothing beyond the e-mail check, which runs
        // first.
        binding.videoCommentButton.setOnClickListener {
            val postId = viewModel.postId

            // Comments are only opened for users with a confirmed e-mail address
            if (checkEmailConfirmed() && !postId.isNullOrBlank()) {
                navigationHandler.navigateToPostDetails(postId)
            }
        }
    }

    private fun observeOverlays() {
        // The loading state set by startLikeRequest is cleared only in updatePostState.
        binding.overlayLikeButton.setOnClickListener {
            startLikeRequest()
        }

        // Observed against viewLifecycleOwner, so the observer stops when the view is destroyed
        // and a recreated view registers a new one.
        viewModel.isPostLiked.observe(viewLifecycleOwner, FragmentCallback(this, 7) as (Boolean) -> Unit)
    }

    private fun observePlayerEvents() {
        // share() gives one upstream subscription to the four subscribers below, and each sees
        // only events emitted after it subscribes; distinctUntilChanged drops an event equal to
        // the one before it.
        val playerEvents = binding.playerView.playerViewEvents().share().distinctUntilChanged()
            .doOnNext { ImmersiveConsumer(8).invoke(it) }

        // Becomes a Single of the first matching event; firstOrError fails with an error if the
        // stream completes with no such event.
        val readyState = playerEvents
            .filter { ImmersiveConsumer(13).invoke(it) as Boolean }
            .take(1)
            .firstOrError()
            .doOnSuccess { ImmersiveConsumer(14).invoke(it) }

        val endedState = playerEvents
            .filter { ImmersiveConsumer(11).invoke(it) as Boolean }
            .take(1)
            .firstOrError()
            .doOnSuccess { ImmersiveConsumer(12).invoke(it) }

        // Each of the three Single chains fires at most once per call; onPlaybackStateReady clears
        // the disposables and calls this again for every new player, so each player gets its own
        // one-time handling.
        disposables += playerEvents
            .filter { ImmersiveConsumer(9).invoke(it) as Boolean }
            .take(1)
            .firstOrError()
            .doOnSuccess { ImmersiveConsumer(10).invoke(it) }
            .subscribeBy(
                onSuccess = FragmentCallback(this, 1) as (PlayerCombinedState) -> Unit,
                onError = FragmentCallback(this, 0) as (Throwable) -> Unit
            )

        disposables += endedState
            .subscribeBy(
                onSuccess = FragmentCallback(this, 5) as (PlayerCombinedState) -> Unit,
                onError = FragmentCallback(this, 4) as (Throwable) -> Unit
            )

        disposables += readyState
            .subscribeBy(
                onSuccess = FragmentCallback(this, 3) as (PlayerCombinedState) -> Unit,
                onError = FragmentCallback(this, 2) as (Throwable) -> Unit
            )

        // Every event, not only the first of its kind, redraws the overlays through
        // updatePageState.
        disposables += playerEvents
            .subscribeBy(
                onError = FragmentCallback(this, 6) as (Throwable) -> Unit,
                onNext = ::updatePageState
            )
    }

    /**
     * Logs the error and shows it in a snackbar.
     */
    private fun logError(message: String, throwable: Throwable) {
        Timber.e(throwable, message)

        snackbars.send(throwable)
    }

    private fun setupListeners() {
        // Holds the share type last tapped, shared by the three click listeners and the
        // share-result observer; it stays null until a share button is tapped.
        val shareType = Ref.ObjectRef<ShareType?>()

        binding.facebookShareButton.setOnClickListener {
            shareType.element = ShareType.FACEBOOK

            viewModel.onShareSelected(
                shareType = ShareType.FACEBOOK
            )
        }

        binding.twitterShareButton.setOnClickListener {
            shareType.element = ShareType.TWITTER

            viewModel.onShareSelected(
                shareType = ShareType.TWITTER
            )
        }

        binding.shareAllOptionsButton.setOnClickListener {
            shareType.element = ShareType.ALL

            viewModel.onShareSelected(
                shareType = ShareType.ALL
            )
        }

        @Suppress("UNCHECKED_CAST")
        viewModel.onShareRequested.observeEvent(viewLifecycleOwner, BoundLambda(7, this, shareType) as (Result<OnShare>) -> Unit)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun lockPortrait() {
        // Null-safe, since it runs from onDestroyView when the activity may already be gone.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun lockLandscape() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    private fun setProgressVisible(isVisible: Boolean) {
        // The progress bar and its state text always show or hide together.
        binding.playbackProgressBar.isVisible = isVisible
        binding.playbackStateInfo.isVisible = isVisible
    }

    private fun observeViewModel() {
        // The spinner stays visible until initializePlayer hides it; after a failed playback
        // result it stays on.
        binding.progressBar.isVisible = true

        viewModel.onPlaybackResponse.observe(viewLifecycleOwner, FragmentCallback(this, 8) as (Result<PlaybackState>) -> Unit)

        viewModel.onPostResponse.observe(viewLifecycleOwner, FragmentCallback(this, 9) as (Result<PostState>) -> Unit)
    }

    private fun saveProgressPosition() {
        val player = exoPlayer
        // Example: currentPosition 65 432 ms becomes 65 seconds, since toSeconds truncates; with
        // no player it is 0.
        val progress =
            if (player != null) TimeUnit.MILLISECONDS.toSeconds(player.currentPosition) else 0L

        viewModel.onSaveProgressRequested(progress)
    }

    private fun updatePageState(playerState: PlayerCombinedState) {
        // Only the four Player states are handled; any other value leaves the views as they are.
        when (playerState.playbackState) {
            // Buffering shows progress and the overlay but keeps whatever background the overlay
            // last had.
            Player.STATE_BUFFERING -> {
                setProgressVisible(true)

                binding.videoControlsOverlay.isVisible = true

                binding.postVideoOptions.isVisible = false
            }

            Player.STATE_READY -> {
                // A ready player clears the tint, and the overlay shows only while playWhenReady
                // is true.
                binding.videoControlsOverlay.background = null
                binding.videoControlsOverlay.isVisible = playerState.playWhenReady

                if (playerState.isPlaying) {
                    setProgressVisible(false)
                    binding.postVideoOptions.isVisible = false
                } else {
                    setProgressVisible(false)
                    binding.postVideoOptions.isVisible = false
                }
            }

            // Example: ended with playWhenReady false gives the tinted overlay with the video
            // options; ended with it true gives a clear overlay without them.
            Player.STATE_ENDED -> {
                setProgressVisible(false)

                if (playerState.playWhenReady) {
                    binding.videoControlsOverlay.background = null
                    binding.videoControlsOverlay.isVisible = true
                    binding.postVideoOptions.isVisible = false
                } else {
                    binding.videoControlsOverlay.background = videoControlsOverlayBg
                    binding.videoControlsOverlay.isVisible = true
                    binding.postVideoOptions.isVisible = true
                }
            }

            // Idle clears the tint and shows the overlay only while playWhenReady is true.
            Player.STATE_IDLE -> {
                setProgressVisible(false)

                binding.videoControlsOverlay.background = null
                binding.videoControlsOverlay.isVisible = playerState.playWhenReady
                binding.postVideoOptions.isVisible = false
            }
        }
    }

    private fun handleShareOption(onShare: OnShare) {
        // Facebook gets only the URL; the post and Twitter targets get the whole OnShare.
        when (onShare) {
            is OnShare.Facebook -> shareFacebook.share(onShare.shareUrl)
            is OnShare.Post -> sharePost(onShare)
            is OnShare.Twitter -> shareTwitter(onShare)
        }
    }

    private fun startLikeRequest() {
        binding.overlayLikeButton.setLoading(true)

        viewModel.onLikeRequested()
    }

    /**
     * Runs for every successful playback result, so a retried playback goes through here again.
     */
    private fun initializePlayer(playbackState: PlaybackState) {
        binding.progressBar.isVisible = false

        // RESIZE_MODE_FIT keeps the video's aspect ratio inside the view.
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        binding.playerView.useController = true
        // The controller is enabled but starts hidden.
        binding.playerView.hideController()

        // The previous player is stopped and released before its replacement is created, so two
        // players never run at once.
        exoPlayer?.let { releasePlayerStop(it) }

        @Suppress("UNCHECKED_CAST")
        exoPlayer = exoPlayerFactory.create(
            requireActivity(),
            BoundLambda(6, this, playbackState) as ExoPlayer.() -> Unit,
            {
                prepare()
            }
        )
    }

    private fun sharePost(onShare: OnShare.Post) {
        val title = onShare.title
        val shareUrl = onShare.shareUrl

        // Example: bannerText "Goal" and shareUrl u give the text "Goal - u"; the title goes in as
        // both EXTRA_TITLE and EXTRA_SUBJECT.
        val intent = Intent(Intent.ACTION_SEND)

        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TITLE, title)
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, "${onShare.bannerText} - $shareUrl")

        // createChooser shows the app picker on every share rather than reusing a default app.
        startActivity(
            Intent.createChooser(intent, getString(ResourcesR.string.share_chooser_title))
        )
    }

    private fun shareTwitter(onShare: OnShare.Twitter) {
        val context = requireActivity()

        // The tweet is prefilled with only the share URL.
        TweetComposer.Builder(context)
            .text(onShare.shareUrl)
            .show()
    }

    private fun updatePostState(postState: PostState) {
        // Ends the loading state set by startLikeRequest.
        binding.overlayLikeButton.setLoading(false)

        binding.overlayLikeButton.isVisible = postState.likeVisible
        binding.videoCommentButton.isVisible = postState.commentVisible
        // The divider, label and bottom share row follow shareVisible together.
        binding.postVideoDivider.isVisible = postState.shareVisible
        binding.shareLabel.isVisible = postState.shareVisible
        binding.postVideoOptionsBottom.isVisible = postState.shareVisible
    }

    @Suppress("UNCHECKED_CAST")
    private fun showMessageDialog(onPositive: () -> Unit): ThemedDialog =
        messageDialog(this, BoundLambda(8, this, onPositive) as (MessageDialogBuilder) -> Unit)

    /**
     * Most functions here take the fragment as a parameter and reach its private members directly.
     */
    companion object {
        /** Whether the player's state passes the wrapped filter (PredicateMapper default). */
        @JvmStatic
        fun filterPlayerState(function: (Any?) -> Any?, value: Any?): Boolean = function(value) as Boolean

        /** Whether the playback state passes the wrapped filter (PredicateMapper 25). */
        @JvmStatic
        fun filterPlaybackState(function: (Any?) -> Any?, value: Any?): Boolean = function(value) as Boolean

        /** Whether the visibility passes the wrapped filter (PredicateMapper 26). */
        @JvmStatic
        fun filterVisibilityState(function: (Any?) -> Any?, value: Any?): Boolean = function(value) as Boolean

        /** The player of a closed screen stops, then lets go of its resources. */
        /** The new player plays [playbackState]'s video at once, from its kept position, its events observed. */
        @JvmStatic
        fun onPlaybackStateReady(fragment: PostVideoPlayerFragment, playbackState: PlaybackState, player: ExoPlayer): Any = with(player) {
            // Default to playing automatically
            playWhenReady = true

            // The view gets the player before observePlayerEvents subscribes to the view's events.
            fragment.binding.playerView.player = this

            // Observe for player events
            fragment.disposables.clear()
            // Clearing first ends the subscriptions made for any earlier player, so its one-time
            // handlers cannot fire for this one.
            fragment.observePlayerEvents()

            // Replaces the player's items with one item built from the video URL.
            setMediaItems(listOf(MediaItem.fromUri(playbackState.videoUrl)))

            // A null currentProgress leaves playback starting from the beginning.
            playbackState.currentProgress?.let { seekTo(it) }
            Unit
        }

        /** The share the view model made opens; after a failure, the option last tapped ([shareType]) can be tried again. */
        @JvmStatic
        fun onShareResult(fragment: PostVideoPlayerFragment, shareType: Ref.ObjectRef<*>, result: Result<*>): Any {
            // A failure with no share type yet recorded shows no dialog.
            result.fold(
                onSuccess = { fragment.handleShareOption(it as OnShare) },
                onFailure = {
                    (shareType.element as ShareType?)?.let { type ->
                        @Suppress("UNCHECKED_CAST")
                        fragment.showMessageDialog(ScheduledFeedShareAction(1, fragment, type) as () -> Unit).show()
                    }
                },
            )
            return Unit
        }

        /** The share [shareType] is asked for again. */
        @JvmStatic
        fun onShare(fragment: PostVideoPlayerFragment, shareType: ShareType): Any = fragment.viewModel.onShareSelected(shareType = shareType)

        /** The failure dialog: its button runs [onPositive]. */
        @JvmStatic
        fun showConfirmDialog(fragment: PostVideoPlayerFragment, onPositive: Function0<*>, dialog: MessageDialogBuilder): Any {
            // The dialog always uses the generic error title and message, with a retry button.
            dialog.title = fragment.getString(ResourcesR.string.generic_error_title)
            dialog.message = fragment.getString(ResourcesR.string.generic_error_message)
            dialog.buttonText = fragment.getString(ResourcesR.string.retry)
            dialog.onButtonClick = { onPositive() }
            return Unit
        }

        @JvmStatic
        fun releasePlayerStop(player: ExoPlayer): Any {
            // stop comes before release, and the player cannot be used after release.
            player.stop()
            player.release()
            return Unit
        }

        @JvmStatic
        fun logPlayerState(state: PlayerCombinedState): Any {
            // Logs each event's string form at debug level.
            Timber.d("$state")
            return Unit
        }

        // Any non-null error counts, whatever its type.
        @JvmStatic
        fun hasPlaybackErrorCheck(state: PlayerCombinedState): Boolean = state.error != null

        @JvmStatic
        fun logPlaybackExceptionConsumed(state: PlayerCombinedState): Any {
            Timber.d("Consumed first instance of playbackException")
            return Unit
        }

        // Matches only STATE_ENDED; the later check matches only STATE_READY.
        @JvmStatic
        fun isPlayerEnded(state: PlayerCombinedState): Boolean = state.playbackState == Player.STATE_ENDED

        @JvmStatic
        fun consumeEndedState(state: PlayerCombinedState): Any {
            Timber.d("Consumed first instance of STATE_ENDED")
            return Unit
        }

        @JvmStatic
        fun isReadyState(state: PlayerCombinedState): Boolean = state.playbackState == Player.STATE_READY

        @JvmStatic
        fun consumeReadyState(state: PlayerCombinedState): Any {
            Timber.d("Consumed first instance of STATE_READY")
            return Unit
        }
        // postId may be null and is stored as null under the "postId" key.
        fun createArguments(videoId: String, postId: String?): Bundle =
            bundleOf("videoId" to videoId, "postId" to postId)

        /** The form the navigation handler calls: a prepared video file, with no post. */
        fun buildArguments(preparedFileId: String, title: String?): Bundle = createArguments(preparedFileId, null)

        /** The first error state: its exception logged, controls hidden, and a dialog whose retry plays again. */
        @JvmStatic
        fun onPlayerError(fragment: PostVideoPlayerFragment, playerUiState: PlayerCombinedState): Any = with(fragment) {
            // With a null error nothing is logged, but the page is still redrawn and the dialog
            // still shows.
            playerUiState.error?.let { exception ->
                Timber.e(exception, "Player encountered error")
            }

            binding.playerView.hideController()

            updatePageState(playerUiState)

            // Retry goes to the view model; a new playback result would then pass through
            // initializePlayer, which releases the failed player.
            showMessageDialog {
                viewModel.retryPlayback()
            }.show()
        }

        @JvmStatic
        fun reportEndedConsumeFailure(fragment: PostVideoPlayerFragment, throwable: Throwable): Any =
            fragment.logError("Failed to consume first instance of STATE_ENDED", throwable)

        /** The first READY state reports playback ready. */
        @JvmStatic
        fun onPlayerStateUpdate(fragment: PostVideoPlayerFragment, playerState: PlayerCombinedState): Any =
            fragment.viewModel.onPlaybackReady()

        @JvmStatic
        fun onReadyConsumeError(fragment: PostVideoPlayerFragment, throwable: Throwable): Any =
            fragment.logError("Failed to consume first instance of STATE_READY", throwable)

        /** The first ENDED state stops progress requests and shows the end overlay. */
        @JvmStatic
        fun onPlayerStateChange(fragment: PostVideoPlayerFragment, playerState: PlayerCombinedState): Any = with(fragment) {
            viewModel.pauseProgressRequest()

            binding.playerView.hideController()

            updatePageState(playerState)
        }

        @JvmStatic
        fun onEndedConsumeError(fragment: PostVideoPlayerFragment, throwable: Throwable): Any =
            fragment.logError("Failed to consume first instance of STATE_ENDED", throwable)

        @JvmStatic
        fun onOverlayUpdateError(fragment: PostVideoPlayerFragment, throwable: Throwable): Any =
            fragment.logError("Failed to update overlays", throwable)

        @JvmStatic
        fun updateLikeSelected(fragment: PostVideoPlayerFragment, isLiked: Boolean): Any {
            // The selected state mirrors the isPostLiked value from the view model.
            fragment.binding.overlayLikeButton.isSelected = isLiked
            return Unit
        }

        /** [result] is the boxed Result<PlaybackState> the view model's LiveData holds. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onPlaybackResult(fragment: PostVideoPlayerFragment, result: Any?): Any =
            (result as Result<PlaybackState>).fold(
                onSuccess = { playbackState ->
                    fragment.initializePlayer(
                        playbackState = playbackState
                    )
                },
                onFailure = fragment.snackbars::send
            )

        /** [result] is the boxed Result<PostState> the view model's LiveData holds. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onPostResult(fragment: PostVideoPlayerFragment, result: Any?): Any =
            (result as Result<PostState>).fold(
                onSuccess = { postState ->
                    fragment.updatePostState(
                        postState = postState
                    )
                },
                onFailure = fragment.snackbars::send
            )
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_PostVideoPlayerFragment_EntryPoint()
}
