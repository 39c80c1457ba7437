package uk.co.valroro.feature.message.data

import java.time.Instant
import java.util.Date
import javax.inject.Inject
import uk.co.valroro.feature.account.data.FriendMapper

class ConversationMessageMapper @Inject constructor(
    private val friendMapper: FriendMapper,
) {
    /** A message without a body reads as an empty text; an unreadable date as none. */
    fun map(dto: MessageDto): ConversationMessage = ConversationMessage(
        id = dto.id,
        conversationId = dto.conversationId,
        author = dto.author?.let(friendMapper::map),
        body = dto.body.orEmpty(),
        createdAt = dto.createdAt?.let { runCatching { Date.from(Instant.parse(it)) }.getOrNull() },
    )
}
