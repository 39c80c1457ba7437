package uk.co.valroro.feature.post.ui.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.common.Player
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.ConsumerDispatcher
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.immersive.ImmersiveConsumer
import uk.co.valroro.feature.video.domain.UrlVideo
import uk.co.valroro.feature.video.domain.VideoRepository
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/**
 * Plays the video of the "videoId" argument; with a "postId" it also loads that post for the like,
 * comment and share options. The position is kept across recreation, and watched progress is
 * reported until playback ends.
 */
class PostVideoPlayerViewModel @Inject constructor(
    private val handle: SavedStateHandle,
    private val videoRepository: VideoRepository,
    private val postsRepository: PostsRepository,
    private val legacySendEvent: LegacySendEvent,
) : ViewModel() {

    data class PlaybackState(val videoUrl: String, val currentProgress: Long?)

    data class PostState(val likeVisible: Boolean, val commentVisible: Boolean, val shareVisible: Boolean)

    sealed class OnShare {
        data class Facebook(val shareUrl: String) : OnShare()
        data class Twitter(val shareUrl: String) : OnShare()
        data class Post(val title: String, val shareUrl: String, val bannerText: String) : OnShare()
    }

    val videoId: String = handle.get<String>("videoId").orEmpty()
    val postId: String? = handle.get<String>("postId")

    private val disposables = CompositeDisposable()
    private var post: Post? = null
    private var progressRequestsEnabled = false

    private val playbackResponse = MutableLiveData<Result<PlaybackState>>()
    val onPlaybackResponse: LiveData<Result<PlaybackState>> = playbackResponse

    private val postResponse = MutableLiveData<Result<PostState>>()
    val onPostResponse: LiveData<Result<PostState>> = postResponse

    private val postLiked = MutableLiveData<Boolean>()
    val isPostLiked: LiveData<Boolean> = postLiked

    private val shareRequested = MutableLiveData<SingleUseEvent<Result<OnShare>>>()
    val onShareRequested: LiveData<SingleUseEvent<Result<OnShare>>> = shareRequested

    init {
        loadVideo()
        loadPost()
    }

    fun retryPlayback() = loadVideo()

    fun onPlaybackReady() {
        progressRequestsEnabled = true
    }

    fun pauseProgressRequest() {
        progressRequestsEnabled = false
        // A finished video starts from the beginning when played again.
        handle[KEY_POSITION] = null
    }

    /** Keeps the player's position (milliseconds) for a recreated screen, unless playback ended. */
    fun onSaveInstanceState(player: Player) {
        if (player.playbackState != Player.STATE_ENDED) {
            handle[KEY_POSITION] = player.currentPosition
        }
    }

    fun onSaveProgressRequested(progressSeconds: Long) {
        if (!progressRequestsEnabled) return
        disposables += legacySendEvent.sendVideoProgress(videoId, progressSeconds)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { ViewModelCallback(this, 8).invoke(it) })
    }

    @Suppress("UNCHECKED_CAST")
    fun onLikeRequested() {
        val current = post ?: return
        val request = if (current.liked) postsRepository.unlikePost(current.id) else postsRepository.likePost(current.id)
        disposables += request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = BoundLambda(10, this, postResponse.value?.getOrNull() ?: mapPostVideo(videoId, current)) as (Post) -> Unit,
                onError = { ViewModelCallback(this, 1).invoke(it) },
            )
    }

    @Suppress("UNCHECKED_CAST")
    fun onShareSelected(shareType: ShareType) {
        val id = postId
        if (id.isNullOrBlank()) return
        disposables += postsRepository.getShareLink(id)
            .map(BoundLambda(11, this, shareType) as (ShareLink) -> OnShare)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { ViewModelCallback(this, 7).invoke(it) },
                onError = { ViewModelCallback(this, 6).invoke(it) },
            )
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadVideo() {
        disposables += videoRepository.fetchVideoUrl(videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConsumerDispatcher(ViewModelCallback(this, 9), 15) as Consumer<String>,
                ConsumerDispatcher(ViewModelCallback(this, 0), 16) as Consumer<Throwable>,
            )
    }

    private fun loadPost() {
        val id = postId
        if (id.isNullOrBlank()) {
            ViewModelCallback(this, 4).invoke(PostState(likeVisible = false, commentVisible = false, shareVisible = false))
            return
        }
        disposables += postsRepository.getPost(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { ViewModelCallback(this, 5).invoke(it) },
                onError = { ViewModelCallback(this, 1).invoke(it) },
            )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        /** The post's state mapped by the wrapped function (PredicateMapper default). */
        @JvmStatic
        fun mapPostState(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** The player's state mapped by the wrapped function (PredicateMapper 28). */
        @JvmStatic
        fun mapPlayerState(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        private const val KEY_POSITION = "position"

        /** The Rx consumers of ConsumerDispatcher (15, 16) hand each value to the Kotlin function they wrap. */
        @JvmStatic
        fun acceptPlayerState(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        @JvmStatic
        fun acceptPlaybackError(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        @JvmStatic
        fun onVideoLoadError(viewModel: PostVideoPlayerViewModel, error: Throwable): Any {
            ImmersiveConsumer(16).invoke(error)
            viewModel.playbackResponse.value = Result.failure(error)
            return Unit
        }

        /** A video's address could not be had: logged (the screen offers to try again). */
        @JvmStatic
        fun onVideoFailure(error: Throwable): Any {
            Timber.w(error, "video address")
            return Unit
        }

        /** The address a resolved video plays from. */
        @JvmStatic
        fun mapUrlVideo(video: UrlVideo): Any = video.url

        /** The address the server gave for the video: its [UrlVideo]. */
        @JvmStatic
        fun onStringResult(viewModel: PostVideoPlayerViewModel, url: String): Any = onUrlVideo(viewModel, UrlVideo(viewModel.videoId, url))

        /** The video plays from the position kept across recreation. */
        @JvmStatic
        fun onUrlVideo(viewModel: PostVideoPlayerViewModel, video: UrlVideo): Any {
            viewModel.playbackResponse.value = Result.success(PlaybackState(ImmersiveConsumer(15).invoke(video) as String, viewModel.handle.get<Long>(KEY_POSITION)))
            return Unit
        }

        @JvmStatic
        fun onPostLoadError(viewModel: PostVideoPlayerViewModel, error: Throwable): Any {
            viewModel.postResponse.value = Result.failure(error)
            return Unit
        }

        /** The post of the video, as loaded or as a like left it: its options over the video. */
        @JvmStatic
        fun onPost(viewModel: PostVideoPlayerViewModel, post: Post): Any? =
            ViewModelCallback(viewModel, 2).invoke(BoundLambda(9, viewModel, viewModel.videoId).invoke(post))

        /** The post of the video [videoId]: the options shown over it. */
        @JvmStatic
        fun onPostLoaded(viewModel: PostVideoPlayerViewModel, videoId: String, post: Post): PostState {
            viewModel.post = post
            viewModel.postLiked.value = post.liked
            return mapPostVideo(videoId, post)
        }

        /** The post as a like left it: its like shows, the options stay as [state] had them. */
        @JvmStatic
        fun updatePostState(viewModel: PostVideoPlayerViewModel, state: PostState, post: Post): Any {
            viewModel.post = post
            viewModel.postLiked.value = post.liked
            return onPostState(viewModel, state)
        }

        /** The share asked for with [shareType], of the post's share [link]. */
        @JvmStatic
        fun onShareLinkCreated(viewModel: PostVideoPlayerViewModel, shareType: ShareType, link: ShareLink): OnShare {
            val url = link.slug.orEmpty()
            return when (shareType) {
                ShareType.FACEBOOK -> OnShare.Facebook(url)
                ShareType.TWITTER -> OnShare.Twitter(url)
                ShareType.ALL -> OnShare.Post(link.title.orEmpty(), url, link.body.orEmpty())
            }
        }

        @JvmStatic
        fun onPostState(viewModel: PostVideoPlayerViewModel, state: PostState): Any {
            viewModel.postResponse.value = Result.success(state)
            return Unit
        }

        /** A video without a post: no options over it. */
        @JvmStatic
        fun updatePostState(viewModel: PostVideoPlayerViewModel, state: PostState): Any {
            viewModel.post = null
            return onPostState(viewModel, state)
        }

        @JvmStatic
        fun onShare(viewModel: PostVideoPlayerViewModel, share: OnShare): Any {
            viewModel.shareRequested.value = SingleUseEvent(Result.success(share))
            return Unit
        }

        @JvmStatic
        fun onShareError(viewModel: PostVideoPlayerViewModel, error: Throwable): Any {
            viewModel.shareRequested.value = SingleUseEvent(Result.failure(error))
            return Unit
        }

        /** A progress report that failed: only logged. */
        @JvmStatic
        fun onEventError(viewModel: PostVideoPlayerViewModel, error: Throwable): Any = onLegacyError(viewModel.legacySendEvent, error)

        /** A progress report [event] sent that failed: only logged. */
        @JvmStatic
        fun onLegacyError(event: LegacyEvent, error: Throwable) = Timber.e(error, "Failed to send video progress")

        /** The options shown over the video [videoId] for the post that holds it. */
        @JvmStatic
        fun mapPostVideo(videoId: String, post: Post): PostState =
            PostState(likeVisible = !post.isLocked, commentVisible = post.commentsEnabled, shareVisible = !post.isLocked)
    }
}
