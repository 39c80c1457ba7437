/*
 * Turns the messages feature's DTOs into domain objects. Friends go through FriendMapper, and
 * messages through a ConversationMessageMapper built over that same FriendMapper.
 */
package uk.co.valroro.feature.message.data

import javax.inject.Inject
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.image.data.ImageMapper

class ConversationsConverter @Inject constructor(
    private val imageMapper: ImageMapper,
    private val friendMapper: FriendMapper,
) {
    /**
     * Built here rather than injected, so it shares this converter's FriendMapper.
     */
    private val messageMapper = ConversationMessageMapper(friendMapper)

    fun convert(dto: ConversationDto): Conversation = Conversation(
        id = dto.id,
        members = dto.members.orEmpty().map(friendMapper::map),
        lastMessage = dto.lastMessage?.let(messageMapper::map),
        unreadCount = dto.unreadCount ?: 0,
    )

    fun convert(dto: FriendDto): Friend = friendMapper.map(dto)

    fun convert(dto: MessageDto): ConversationMessage = messageMapper.map(dto)

    /**
     * A request without a user becomes null, and callers using mapNotNull then drop it.
     */
    fun convert(dto: RequestDto): ConversationRequest? =
        dto.user?.let { ConversationRequest(dto.id, friendMapper.map(it)) }
}
