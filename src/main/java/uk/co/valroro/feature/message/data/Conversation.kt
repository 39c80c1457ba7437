package uk.co.valroro.feature.message.data

import java.util.Date
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Friend

/** A conversation of the signed-in account with one or more members. */
data class Conversation(
    override val id: String,
    val members: List<Friend>,
    val lastMessage: ConversationMessage?,
    val unreadCount: Int,
) : WithEntityId {

    /** The members' names, as the inbox and the chat title show them. */
    fun title(): String = members.joinToString(", ") { it.getNameForDisplay() }
}

/** One message of a conversation. */
data class ConversationMessage(
    override val id: String,
    val conversationId: String,
    val author: Friend?,
    val body: String,
    val createdAt: Date?,
) : WithEntityId

/** A friend request received by the signed-in account, shown in the inbox. */
data class ConversationRequest(
    val requestId: Long,
    val friend: Friend,
) : WithEntityId {
    override val id: String get() = "request-$requestId"
}
