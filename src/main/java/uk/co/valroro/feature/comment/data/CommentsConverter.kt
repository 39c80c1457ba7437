/*
 * Maps one comment response onto the domain Comment and fills defaults for missing fields; the
 * caller supplies whether the account likes it.
 */
package uk.co.valroro.feature.comment.data

import javax.inject.Inject
import uk.co.valroro.feature.post.data.ImageLinkMapper
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentAuthor
import uk.co.valroro.feature.comment.domain.CommentPermissions

class CommentsConverter @Inject constructor(private val imageLinkMapper: ImageLinkMapper) {

    /**
     * Missing text and author fields become empty strings, counts become 0 and flags false. GIF
     * and image entries that are null or lack a url are dropped, and the rest keep their width and
     * height.
     */
    fun convert(dto: CommentDto, liked: Boolean): Comment =
        Comment(
            id = dto.id,
            text = dto.text.orEmpty(),
            author = CommentAuthor(dto.authorId.orEmpty(), dto.authorName.orEmpty(), dto.authorAvatar),
            createdAt = dto.createdAt,
            likesCount = dto.likesCount ?: 0,
            liked = liked,
            edited = dto.edited ?: false,
            parentId = dto.parentId,
            permissions = CommentPermissions(dto.canEdit ?: false, dto.canDelete ?: false),
            sticker = dto.sticker?.toDomain(),
            // A GIF comes as one picture, in the sticker's shape.
            gifs = dto.gifs.orEmpty().mapNotNull { gif -> gif?.url?.let { imageLinkMapper.map(it, gif.width, gif.height) } },
            images = dto.images.orEmpty().mapNotNull { image -> image?.url?.let { imageLinkMapper.map(it, image.width, image.height) } },
            repliesCount = dto.repliesCount ?: 0,
            repliesNextPageUrl = dto.repliesNext,
        )
}
