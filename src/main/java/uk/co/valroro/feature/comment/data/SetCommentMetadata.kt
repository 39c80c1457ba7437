package uk.co.valroro.feature.comment.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.like.data.LikeApi

/** Converts a page of comments, marking those the signed-in account likes. */
class SetCommentMetadata @Inject constructor(
    private val likeApi: Provider<LikeApi>,
    private val converter: CommentsConverter,
) {

    operator fun invoke(comments: List<CommentDto>): Single<List<Comment>> {
        val ids = comments.mapNotNull { it.id.toLongOrNull() }
        if (ids.isEmpty()) return Single.just(comments.map { converter.convert(it, false) })
        return likeApi.get().getAccountLikes("comments", *ids.toLongArray())
            .map { likes ->
                val liked = likes.likesResponseData.map { it.likeableId }.toSet()
                comments.map { converter.convert(it, it.id in liked) }
            }
    }
}
