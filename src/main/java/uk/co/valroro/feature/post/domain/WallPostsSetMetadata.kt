package uk.co.valroro.feature.post.domain

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.feature.paywall.data.PostsFunction
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.like.data.LikesResponseDto
import uk.co.valroro.feature.post.data.PostBadgeDto
import uk.co.valroro.feature.post.data.PostBookmarkedDto
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.data.VotesResponseDto

/**
 * Sets what belongs to the signed-in account on a page of posts: which it likes, which it has
 * bookmarked and which poll questions it has answered, with the badges of the posts' authors. A
 * lookup that fails leaves its flags unset rather than failing the page. Each lookup's answer goes
 * onto the posts through [PostUpdate].
 */
class WallPostsSetMetadata @Inject constructor(
    private val postsService: Provider<PostsServiceRetrofit>,
    private val likeApiProvider: Provider<LikeApi>
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(response: PostsResponseDto): Single<PostsResponseDto> =
        invoke(response.data.orEmpty()).map { WallMetadataPagesFunction(this, response, 0).invoke(it) as PostsResponseDto }

    operator fun invoke(posts: List<PostDto>): Single<List<PostDto>> {
        val ids = posts.mapNotNull(PostDto::id)
        if (ids.isEmpty()) return Single.just(posts)
        val questionIds = posts.flatMap { it.poll?.questions.orEmpty() }.mapNotNull { it.id }
        val likes = likeApiProvider.get().getAccountLikes(LIKEABLE_TYPE_POST, *ids.toLongArray()).map<Any?> { PostUpdate(posts, 0).invoke(it) }
        val bookmarks = postsService.get().getBookmarked(ids.map(Long::toString)).map<Any?> { PostUpdate(posts, 1).invoke(it) }
        val badges = postsService.get().getPostBadges(ids.map(Long::toString)).map<Any?> { PostUpdate(posts, 2).invoke(it) }
        val votes = if (questionIds.isEmpty()) {
            Single.just<Any?>(Unit)
        } else {
            postsService.get().getPollVotes(questionIds).map<Any?> { PostUpdate(posts, 3).invoke(it) }
        }
        return Single.concat(listOf(likes, bookmarks, badges, votes).map { it.onErrorReturn { error -> PostsFunction(17).invoke(error) } })
            .ignoreElements()
            .toSingleDefault(posts)
    }

    companion object {
        private const val LIKEABLE_TYPE_POST = "Post"

        /** A lookup that failed: its flags stay unset and the page goes on (PostsFunction 17). */
        @JvmStatic
        fun onMetadataError(error: Throwable): Any {
            Timber.w(error, "Posts' metadata")
            return Unit
        }

        // The lookups' answers put onto the posts (PostUpdate, by its selectors).
        @JvmStatic
        fun applyLikes(posts: List<PostDto>, response: LikesResponseDto): Any {
            val liked = response.likesResponseData.map { it.likeableId }.toHashSet()
            posts.forEach { post -> if (post.id.toString() in liked) post.liked = true }
            return Unit
        }

        @JvmStatic
        fun applyBookmarks(posts: List<PostDto>, response: PostBookmarkedDto): Any {
            val saved = response.ids.toHashSet()
            posts.forEach { post -> if (post.id.toString() in saved) post.bookmarked = true }
            return Unit
        }

        @JvmStatic
        fun applyBadges(posts: List<PostDto>, response: PostBadgeDto.Collection): Any {
            val badges = response.data.associateBy { it.postId }
            posts.forEach { post -> badges[post.id.toString()]?.let { post.authorBadges = it.badges.orEmpty() } }
            return Unit
        }

        @JvmStatic
        fun applyVotes(posts: List<PostDto>, response: VotesResponseDto): Any {
            val answered = response.voteDto.mapNotNull { it.questionId }.toHashSet()
            posts.flatMap { it.poll?.questions.orEmpty() }.forEach { if (it.id in answered) it.sent() }
            return Unit
        }

        // The page of posts with the account's flags set (WallMetadataPagesFunction, by its selectors).
        /** The page whose posts [posts] are. */
        @JvmStatic
        fun invokeWithResponse(metadata: WallPostsSetMetadata, response: PostsResponseDto, posts: List<*>): PostsResponseDto =
            response.copy(data = posts.filterIsInstance<PostDto>())

        /** The page whose posts [posts] are, as [invokeWithResponse]. */
        @JvmStatic
        fun applyWithResponse(metadata: WallPostsSetMetadata, response: PostsResponseDto, posts: List<*>): PostsResponseDto =
            invokeWithResponse(metadata, response, posts)

        /** The page whose posts [posts] are, as [invokeWithResponse]. */
        @JvmStatic
        fun handleWithResponse(metadata: WallPostsSetMetadata, response: PostsResponseDto, posts: List<*>): PostsResponseDto =
            invokeWithResponse(metadata, response, posts)
    }
}
