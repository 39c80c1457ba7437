/*
 * Retrofit declarations for a stream's chat, with the Gson shapes they exchange. createChatSession
 * returns a session id of the type sendChatHeartbeat takes. History and PubNub payloads both carry
 * ChatMessageDto lists, whose fields are all nullable; ChatMessageConverter turns each entry into
 * a ChatMessage or drops it.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The backend's stream chat: sessions with a heartbeat, history and sending. */
interface ChatServiceRetrofit {

    @POST("/api/v1/chat_sessions")
    fun createChatSession(): Single<NewChatResponseDto>

    @GET("/api/v1/live_streams/{id}/chat_messages")
    fun getChatHistory(@Path("id") streamId: Long): Single<ChatHistoryDto>

    /**
     * Both the uuid and the content are sent as form fields, so the message text goes in the
     * request body, not the URL.
     */
    @FormUrlEncoded
    @POST("/api/v1/live_streams/{id}/chat_messages")
    fun sendChatMessage(
        @Path("id") streamId: Long,
        @Field("uuid") uuid: String,
        @Field("content") content: String,
    ): Completable

    @POST("/api/v1/chat_sessions/{id}/heartbeat")
    fun sendChatHeartbeat(@Path("id") sessionId: Long): Completable
}

/**
 * The sessionId is a non-null Long, so when the key is missing Gson leaves the field at 0.
 */
class NewChatResponseDto(@SerializedName("session_id") val sessionId: Long)

/**
 * A missing messages key leaves the list null, not empty, so callers must handle null.
 */
class ChatHistoryDto(@SerializedName("messages") val messages: List<ChatMessageDto>? = null)

/** A chat payload on the stream's PubNub channel; one may carry several messages. */
class ChatPubNubMessage(@SerializedName("messages") val messages: List<ChatMessageDto>? = null)

/**
 * Every field is nullable so that partial entries still parse. The converter drops an entry
 * without an id, content, author id or author name, and uses 0 for a missing timetoken.
 */
class ChatMessageDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("timetoken") val timeToken: Long? = null,
    @SerializedName("author") val author: Author? = null,
) {
    class Author(
        @SerializedName("id") val id: String? = null,
        @SerializedName("display_name") val displayName: String? = null,
        @SerializedName("verified") val verified: Boolean? = null,
        @SerializedName("avatar_url") val avatarUrl: String? = null,
    )
}
