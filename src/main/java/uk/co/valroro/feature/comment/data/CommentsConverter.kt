package uk.co.valroro.feature.comment.data

import javax.inject.Inject
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentAuthor
import uk.co.valroro.feature.comment.domain.CommentPermissions

class CommentsConverter @Inject constructor() {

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
        )
}
