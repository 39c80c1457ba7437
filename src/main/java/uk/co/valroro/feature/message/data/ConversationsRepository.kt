package uk.co.valroro.feature.message.data

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.feature.account.domain.Friend

/**
 * The signed-in account's conversations, their messages, the friends a conversation can be
 * started with, and the friend requests the inbox shows. Pages are numbered from 1.
 */
class ConversationsRepository @Inject constructor(
    private val converter: ConversationsConverter,
    private val retrofit: Provider<Retrofit>,
) {
    private val api: Api by lazy { retrofit.get().create(Api::class.java) }

    fun loadConversations(page: Int): Single<ListWithNextPage<Conversation>> =
        api.getConversations(page).map { dto ->
            ListWithNextPage(dto.conversations.orEmpty().map(converter::convert), dto.meta?.nextPage?.toString())
        }

    fun loadConversation(id: String): Single<Conversation> =
        api.getConversation(id).map { converter.convert(it.conversation) }

    fun createConversation(friends: List<Friend>): Single<Conversation> =
        api.createConversation(CreateConversationBody(friends.map(Friend::id)))
            .map { converter.convert(it.conversation) }

    /** Messages newest first. */
    fun loadMessages(conversationId: String, page: Int): Single<ListWithNextPage<ConversationMessage>> =
        api.getMessages(conversationId, page).map { dto ->
            ListWithNextPage(dto.messages.orEmpty().map(converter::convert), dto.meta?.nextPage?.toString())
        }

    fun sendMessage(conversationId: String, text: String): Single<ConversationMessage> =
        api.sendMessage(conversationId, SendMessageBody(text)).map { converter.convert(it.message) }

    fun markConversationAsSeen(conversationId: String): Completable = api.markSeen(conversationId)

    fun loadFriends(query: String?, page: Int): Single<ListWithNextPage<Friend>> =
        api.getFriends(query, page).map { dto ->
            ListWithNextPage(dto.friends.orEmpty().map(converter::convert), dto.meta?.nextPage?.toString())
        }

    fun loadRequests(): Single<List<ConversationRequest>> =
        api.getRequests().map { dto -> dto.requests.orEmpty().mapNotNull(converter::convert) }

    interface Api {
        @GET("api/v1/conversations")
        fun getConversations(@Query("page") page: Int): Single<ConversationsDto>

        @GET("api/v1/conversations/{id}")
        fun getConversation(@Path("id") id: String): Single<ConversationResponseDto>

        @POST("api/v1/conversations")
        fun createConversation(@Body body: CreateConversationBody): Single<ConversationResponseDto>

        @GET("api/v1/conversations/{id}/messages")
        fun getMessages(@Path("id") id: String, @Query("page") page: Int): Single<MessagesResponseDto>

        @POST("api/v1/conversations/{id}/messages")
        fun sendMessage(@Path("id") id: String, @Body body: SendMessageBody): Single<MessageResponseDto>

        @PUT("api/v1/conversations/{id}/seen")
        fun markSeen(@Path("id") id: String): Completable

        @GET("api/v1/friends")
        fun getFriends(@Query("q") query: String?, @Query("page") page: Int): Single<FriendsListResponseDto>

        @GET("api/v1/friend_requests/received")
        fun getRequests(): Single<RequestsResponseDto>
    }
}
