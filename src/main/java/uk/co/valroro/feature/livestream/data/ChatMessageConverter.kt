package uk.co.valroro.feature.livestream.data

import uk.co.valroro.feature.livestream.domain.ChatMessage

/** A chat DTO as a ChatMessage; null when its id, text or author (id, name) is missing. */
class ChatMessageConverter {
    fun convert(dto: ChatMessageDto): ChatMessage? {
        val author = dto.author ?: return null
        return ChatMessage(
            id = dto.id ?: return null,
            message = dto.content ?: return null,
            timeToken = dto.timeToken ?: 0,
            author = ChatMessage.Author(
                id = author.id ?: return null,
                displayName = author.displayName ?: return null,
                verified = author.verified ?: false,
                avatarUrl = author.avatarUrl,
            ),
        )
    }
}
