package uk.co.valroro.feature.post.ui.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.common.Player
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepository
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
            .subscribeBy(onError = { onLegacyError(legacySendEvent, it) })
    }

    fun onLikeRequested() {
        val current = post ?: return
        val request = if (current.liked) postsRepository.unlikePost(current.id) else postsRepository.likePost(current.id)
        disposables += request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = ::onPost,
                onError = { error -> postResponse.value = Result.failure(error) },
            )
    }

    fun onShareSelected(shareType: ShareType) {
        val id = postId
        if (id.isNullOrBlank()) return
        disposables += postsRepository.getShareLink(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { link ->
                    val url = link.slug.orEmpty()
                    val onShare = when (shareType) {
                        ShareType.FACEBOOK -> OnShare.Facebook(url)
                        ShareType.TWITTER -> OnShare.Twitter(url)
                        ShareType.ALL -> OnShare.Post(link.title.orEmpty(), url, link.body.orEmpty())
                    }
                    shareRequested.value = SingleUseEvent(Result.success(onShare))
                },
                onError = { error -> shareRequested.value = SingleUseEvent(Result.failure(error)) },
            )
    }

    private fun loadVideo() {
        disposables += videoRepository.fetchVideoUrl(videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { url -> playbackResponse.value = Result.success(PlaybackState(url, handle.get<Long>(KEY_POSITION))) },
                onError = { error -> playbackResponse.value = Result.failure(error) },
            )
    }

    private fun loadPost() {
        val id = postId
        if (id.isNullOrBlank()) {
            postResponse.value = Result.success(PostState(likeVisible = false, commentVisible = false, shareVisible = false))
            return
        }
        disposables += postsRepository.getPost(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = ::onPost,
                onError = { error -> postResponse.value = Result.failure(error) },
            )
    }

    private fun onPost(post: Post) {
        this.post = post
        postLiked.value = post.liked
        postResponse.value = Result.success(mapPostVideo(videoId, post))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        private const val KEY_POSITION = "position"

        /** A progress report [event] sent that failed: only logged. */
        @JvmStatic
        fun onLegacyError(event: LegacyEvent, error: Throwable) = Timber.e(error, "Failed to send video progress")

        /** The options shown over the video [videoId] for the post that holds it. */
        @JvmStatic
        fun mapPostVideo(videoId: String, post: Post): PostState =
            PostState(likeVisible = !post.isLocked, commentVisible = post.commentsEnabled, shareVisible = !post.isLocked)
    }
}
