/*
 * Implements PostsRepositoryV2 over PostsServiceRetrofit, turning DTOs into Posts with
 * PostsConverter and the account's Paywall. Loading a post means fetching its DTO, getting the
 * paywall, then unlocking and converting it. Likes and bookmarks produce updated copies of the
 * given Post without reloading it, while a vote reloads the post and takes only its poll.
 * Unlocking copies the account's liked and bookmarked flags onto the server's unlocked DTO, then
 * runs WallPostsSetMetadata on it again before converting. The companion holds the static mapping
 * steps that these chains invoke.
 */
package uk.co.valroro.feature.post.domain

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.bookmark.domain.ToggleBookmark
import uk.co.valroro.feature.paywall.data.PostsFunction
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.asSingle
import uk.co.valroro.feature.poll.data.PollMapper
import uk.co.valroro.feature.post.data.NotificationBlockResponseDto
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostResponseDto
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.feature.post.data.PostShareLinkResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.data.ReportResponseDto
import uk.co.valroro.feature.post.data.VoteDto

class PostsRepositoryV2Impl @Inject internal constructor(
    private val postsService: Provider<PostsServiceRetrofit>,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val toggleBookmark: ToggleBookmark,
    private val pollMapper: PollMapper,
    private val currentPostsSet: WallPostsSetMetadata,
    private val getPaywall: GetPaywall,
    private val converter: PostsConverter
) : PostsRepositoryV2 {

    /**
     * Asks the Provider on every access, so the service is obtained when a request is made rather
     * than at construction.
     */
    private val service: PostsServiceRetrofit
        get() = postsService.get()

    /**
     * Whatever PostsV2Function returns is cast to Post; if the cast throws inside map, the Single
     * fails with that error.
     */
    override fun getPost(postId: String): Single<Post> =
        loadPostDto(postId).flatMap { dto ->
            getPaywall.asSingle().flatMap { paywall -> unlock(dto, paywall) }
        }.map { PostsV2Function(this, postId, 1).invoke(it) as Post }

    /**
     * Neither branch reloads the post: the result is a local copy. The count never goes below
     * zero, so a liked post with 4 likes becomes 3, and one with 0 stays at 0.
     */
    override fun toggleLike(post: Post): Single<Post> =
        if (post.liked) {
            // The copy is emitted only after the Completable finishes; a failed request fails the
            // Single and no copy is emitted.
            service.deleteLike(LIKEABLE_PATH, post.id)
                .toSingleDefault(post.copy(liked = false, likesCount = (post.likesCount - 1).coerceAtLeast(0)))
        } else {
            service.createLike(LIKEABLE_PATH, post.id, "")
                .toSingleDefault(post.copy(liked = true, likesCount = post.likesCount + 1))
        }

    /**
     * The bookmarked flag becomes exactly what toggleBookmark emits, not simply the inverse of the
     * old flag.
     */
    override fun toggleBookmark(post: Post): Single<Post> =
        toggleBookmark.invoke(post).map { saved -> post.copy(bookmarked = saved) }

    /**
     * andThen starts the reload only after the vote completes; because loadPostDto defers the
     * request, calling it here does not send anything yet. Only the poll is replaced, and a null
     * poll in the reloaded DTO clears it.
     */
    override fun vote(post: Post, questionId: String, optionId: String): Single<Post> =
        service.vote(questionId, VoteDto(questionId, optionId))
            .andThen(loadPostDto(post.id))
            .map { dto -> post.copy(poll = dto.poll?.let(pollMapper::map)) }

    override fun getShareLink(postId: String): Single<ShareLink> =
        service.getShareLink(postId, "").map { PostsFunction(14).invoke(it) as ShareLink }

    override fun deletePost(postId: String): Completable = service.deletePost(postId)

    /**
     * The author is ignored only after the report succeeds, and the emitted value is the report
     * itself.
     */
    override fun reportPost(post: Post, reason: String, blockAuthor: Boolean): Single<Report> {
        val report = service.reportPost(post.id, ReportResponseDto.ReportDto(reason = reason)).map { PostsFunction(15).invoke(it) as Report }
        val authorId = post.author?.id
        // Both conditions are needed: blockAuthor must be set and the author's id must be non-null
        // and non-empty, otherwise only the report is sent.
        return if (blockAuthor && !authorId.isNullOrEmpty()) {
            // If ignoreUser fails, the returned Single fails even though the report was already
            // made.
            report.flatMap { friendRequestsRepository.ignoreUser(authorId).toSingleDefault(it) }
        } else {
            report
        }
    }

    override fun setNotificationsBlocked(postId: String, blocked: Boolean): Single<Boolean> =
        service.setNotificationBlock(postId, NotificationBlockResponseDto.NotificationBlockDto(blocked))
            .map { PostsFunction(13).invoke(it) as Boolean }

    /**
     * The server is called only when the DTO has an id, is marked locked and, once converted under
     * this paywall, requires no products; the DTO is converted a second time at the end.
     */
    override fun unlock(post: PostDto, paywall: Paywall): Single<Post> {
        val id = post.id
        return (if (id != null && post.locked == true && converter.convert(post, paywall).requiredProducts.isEmpty()) {
            service.unlockPost(id.toString()).map { response ->
                (PostsFunction(16).invoke(response) as PostDto).also {
                    // The unlocked DTO from the server replaces the original, so the account's
                    // like and bookmark flags are copied across before the metadata lookups run,
                    // which only ever set flags to true.
                    it.liked = post.liked
                    it.bookmarked = post.bookmarked
                }
            }.flatMap { unlocked -> currentPostsSet(listOf(unlocked)).map { unlocked } }
        } else {
            // Posts that are unlocked, have no id or still need products are converted as they
            // are, without a request.
            Single.just(post)
        }).map { converter.convert(it, paywall) }
    }

    /**
     * Single.defer creates a new getPost request on each subscription. The PostsV2Function step
     * must produce a Single of PostDto, which is what the unchecked cast assumes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadPostDto(postId: String): Single<PostDto> =
        Single.defer { service.getPost(postId) }
            .flatMap { response -> PostsV2Function(this, postId, 0).invoke(response) as Single<PostDto> }

    companion object {
        /**
         * The likeable path sent as the first argument of both createLike and deleteLike.
         */
        private const val LIKEABLE_PATH = "posts"

        // The server's answers as the app keeps them (PostsFunction 13 to 16).
        /** Whether the post's notifications are now blocked. */
        @JvmStatic
        fun mapNotificationBlock(response: NotificationBlockResponseDto): Boolean = response.data?.blocked == true

        @JvmStatic
        fun mapShareLink(response: PostShareLinkResponseDto): ShareLink = with(response.data) { ShareLink(title, slug, body) }

        /**
         * A response with no data gives a report with an empty id and a null reason.
         */
        @JvmStatic
        fun mapReport(response: ReportResponseDto): Report = Report(response.data?.id.orEmpty(), response.data?.reason)

        @JvmStatic
        fun mapPostResponse(response: PostResponseDto): PostDto = response.data

        // PageFunction 4 to 6: nothing creates them; the repository loads single posts only.
        /** A page's posts shown under [paywall]. */
        @JvmStatic
        fun mapPostsResponse(repository: PostsRepositoryV2Impl, response: PostsResponseDto, paywall: Paywall): Page<Post> =
            repository.converter(response, paywall)

        /** The report the server made for the post [postId]. */
        @JvmStatic
        fun onPostReported(repository: PostsRepositoryV2Impl, postId: Long, report: Report): Report = report

        /** The post [postId], loaded as [getPost] shows it. */
        @JvmStatic
        fun resolvePost(@Suppress("UNUSED_PARAMETER") source: SingleMap<*, *>, repository: PostsRepositoryV2Impl, postId: Long): Single<Post> =
            repository.getPost(postId.toString())

        // The steps of a post's load (PostsV2Function), each with the id asked for.
        /** The post [postId] as the server answered it, with the account's likes, bookmarks, votes and the author's badges set. */
        @JvmStatic
        fun onPostResponse(repository: PostsRepositoryV2Impl, postId: String, response: PostResponseDto): Single<PostDto> =
            repository.currentPostsSet(listOf(response.data)).map { response.data }

        /** The post loaded for [postId], unlocked as the account's plans allow: as it is shown. */
        @JvmStatic
        fun onPost(repository: PostsRepositoryV2Impl, postId: String, post: Post): Post = post
    }
}
