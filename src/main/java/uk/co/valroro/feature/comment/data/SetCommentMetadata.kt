package uk.co.valroro.feature.comment.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.like.data.LikesResponseDto

/** Converts a page of comments, marking those the signed-in account likes. */
class SetCommentMetadata @Inject constructor(
    private val likeApi: Provider<LikeApi>,
    private val converter: CommentsConverter,
) {

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(comments: List<CommentDto>): Single<List<Comment>> {
        val ids = comments.mapNotNull { it.id.toLongOrNull() }
        if (ids.isEmpty()) return Single.just(comments.map { converter.convert(it, false) })
        return likeApi.get().getAccountLikes("comments", *ids.toLongArray())
            .map(IndexedFunction(14) as (LikesResponseDto) -> Set<String>)
            .map { liked -> comments.map { converter.convert(it, it.id in liked) } }
    }

    companion object {
        /** The authors' badges of a page of comments, by author id (IndexedFunction 13). */
        @JvmStatic
        fun fromBadges(badges: CommentBadgeDto.Collection): Map<String, List<Badge>> =
            badges.data.orEmpty().associate { author ->
                author.userId to author.badges.orEmpty().mapNotNull { badge -> badge.name?.let { Badge(it, null) } }
            }

        /** The ids of the comments the account likes (IndexedFunction 14). */
        @JvmStatic
        fun fromLikes(likes: LikesResponseDto): Set<String> = likes.likesResponseData.map { it.likeableId }.toSet()
    }
}
