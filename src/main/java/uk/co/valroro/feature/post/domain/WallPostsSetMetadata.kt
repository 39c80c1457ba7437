package uk.co.valroro.feature.post.domain

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit

/**
 * Sets what belongs to the signed-in account on a page of posts: which it likes, which it has
 * bookmarked and which poll questions it has answered. A lookup that fails leaves its flags unset
 * rather than failing the page.
 */
class WallPostsSetMetadata @Inject constructor(
    private val postsService: Provider<PostsServiceRetrofit>,
    private val likeApiProvider: Provider<LikeApi>
) {
    operator fun invoke(response: PostsResponseDto): Single<PostsResponseDto> =
        invoke(response.data.orEmpty()).map { response }

    operator fun invoke(posts: List<PostDto>): Single<List<PostDto>> {
        val ids = posts.mapNotNull(PostDto::id)
        if (ids.isEmpty()) return Single.just(posts)
        val questionIds = posts.flatMap { it.poll?.questions.orEmpty() }.mapNotNull { it.id }
        val likes = likeApiProvider.get().getAccountLikes(LIKEABLE_TYPE_POST, *ids.toLongArray())
            .map { response ->
                val liked = response.likesResponseData.map { it.likeableId }.toHashSet()
                posts.forEach { post -> if (post.id.toString() in liked) post.liked = true }
            }
        val bookmarks = postsService.get().getBookmarked(ids.map(Long::toString))
            .map { response ->
                val saved = response.ids.toHashSet()
                posts.forEach { post -> if (post.id.toString() in saved) post.bookmarked = true }
            }
        val votes = if (questionIds.isEmpty()) {
            Single.just(Unit)
        } else {
            postsService.get().getPollVotes(questionIds).map { response ->
                val answered = response.voteDto.mapNotNull { it.questionId }.toHashSet()
                posts.flatMap { it.poll?.questions.orEmpty() }.forEach { if (it.id in answered) it.sent() }
            }
        }
        return Single.concat(listOf(likes, bookmarks, votes).map { it.onErrorReturnItem(Unit) })
            .ignoreElements()
            .toSingleDefault(posts)
    }

    private companion object {
        const val LIKEABLE_TYPE_POST = "Post"
    }
}
