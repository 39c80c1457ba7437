package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto

/** A conversation as the server sends it. */
data class ConversationDto(
    @SerializedName("id") val id: String,
    @SerializedName("members") val members: List<FriendDto>? = null,
    @SerializedName("last_message") val lastMessage: MessageDto? = null,
    @SerializedName("unread_count") val unreadCount: Int? = null,
)

/** A message of a conversation as the server (and the updates channel) sends it. */
data class MessageDto(
    @SerializedName("id") val id: String,
    @SerializedName("conversation_id") val conversationId: String,
    @SerializedName("author") val author: FriendDto? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
)

/** Page numbers of a list: the next one, or null on the last page. */
data class PageMetaDto(
    @SerializedName("next_page") val nextPage: Int? = null,
)

data class ConversationsDto(
    @SerializedName("conversations") val conversations: List<ConversationDto>? = null,
    @SerializedName("meta") val meta: PageMetaDto? = null,
)

data class ConversationResponseDto(
    @SerializedName("conversation") val conversation: ConversationDto,
)

data class MessagesResponseDto(
    @SerializedName("messages") val messages: List<MessageDto>? = null,
    @SerializedName("meta") val meta: PageMetaDto? = null,
)

data class MessageResponseDto(
    @SerializedName("message") val message: MessageDto,
)

data class FriendsListResponseDto(
    @SerializedName("friends") val friends: List<FriendDto>? = null,
    @SerializedName("meta") val meta: PageMetaDto? = null,
)

/** A friend request received by the signed-in account. */
data class RequestDto(
    @SerializedName("id") val id: Long,
    @SerializedName("user") val user: FriendDto? = null,
)

data class RequestsResponseDto(
    @SerializedName("requests") val requests: List<RequestDto>? = null,
)

data class CreateConversationBody(
    @SerializedName("user_ids") val userIds: List<String>,
)

data class SendMessageBody(
    @SerializedName("body") val body: String,
)
