/*
 * Wraps the live-stream chat backend. Retrofit calls start a session, fetch history, post messages
 * and send heartbeats, while PubNub delivers live messages. Responses and PubNub payloads become
 * ChatMessage lists through ApiFunctionRouter instances cast to RxJava Function. Those casts are
 * unchecked, which the class-level suppression covers.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.feature.livestream.domain.ChatMessage
import uk.co.valroro.lib.pubnub.PubNubClient

@Suppress("UNCHECKED_CAST")
class LiveStreamChatApi @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val chatMessageConverter: ChatMessageConverter,
    private val gson: Gson,
    private val pubNubClient: PubNubClient,
) {

    /**
     * Asks the Provider for a Retrofit on every call, so each request builds a fresh service proxy
     * from whatever Retrofit the Provider yields at that moment.
     */
    private fun createChatService() = retrofit.get().create(ChatServiceRetrofit::class.java)

    fun createSession(): Single<Long> {
        return createChatService().createChatSession()
            .map(ApiFunctionRouter(DtoConverter(3), 3) as Function<NewChatResponseDto, Long>)
    }

    // ApiFunctionRouter runs the map steps of this file through DtoConverter and ChatMessageMapper.
    companion object {
        @JvmStatic
        fun mapNewChatResponse(dto: NewChatResponseDto): Long = dto.sessionId

        /**
         * A null messages list gives an empty result, and any entry the converter maps to null is
         * dropped rather than failing the whole history.
         */
        @JvmStatic
        fun mapChatHistory(api: LiveStreamChatApi, dto: ChatHistoryDto): List<ChatMessage> =
            dto.messages.orEmpty().mapNotNull(api.chatMessageConverter::convert)

        @JvmStatic
        fun mapChatMessage(api: LiveStreamChatApi, message: PubNubClient.Event.Message): List<ChatMessage> =
            api.gson.fromJson(message.message, ChatPubNubMessage::class.java)
                .messages
                .orEmpty()
                .mapNotNull(api.chatMessageConverter::convert)

        @JvmStatic
        fun applyChatMapper(mapper: ChatMessageMapper, value: Any?): Any? = mapper.invoke(value)

        @JvmStatic
        fun convertChatResult(converter: DtoConverter, value: Any?): Any? = converter.invoke(value)

        @JvmStatic
        fun mapChatResponse(mapper: ChatMessageMapper, value: Any?): Any? = mapper.invoke(value)
    }

    fun fetchChatHistory(streamId: Long): Single<List<ChatMessage>> {
        return createChatService().getChatHistory(streamId)
            .map(ApiFunctionRouter(ChatMessageMapper(this, 0), 2) as Function<ChatHistoryDto, List<ChatMessage>>)
    }

    fun observeMessages(streamId: Long): Observable<List<ChatMessage>> {
        // The channel name embeds the stream id, so streamId 42 listens on livestreams.42
        // alongside ControlV2, and messages from both channels go through chat mapping.
        val livestreamsChannel = PubNubClient.ChannelName.Value("livestreams.$streamId")

        // share() lets several downstream subscribers use one upstream subscription instead of
        // each starting its own.
        return pubNubClient.subscribe(listOf(PubNubClient.ChannelName.ControlV2, livestreamsChannel))
            .share()
            .filter { it is PubNubClient.Event.Message }
            .cast(PubNubClient.Event.Message::class.java)
            .map(ApiFunctionRouter(ChatMessageMapper(this, 1), 4) as Function<PubNubClient.Event.Message, List<ChatMessage>>)
    }

    fun sendMessage(streamId: Long, content: String): Completable {
        // The UUID is generated when sendMessage is called, not on subscription, so resubscribing
        // to the same Completable reuses that id while a new call gets a new one.
        return createChatService().sendChatMessage(streamId, UUID.randomUUID().toString(), content)
    }

    fun sendHeartbeat(streamId: Long): Completable {
        // Heartbeat failures are ignored
        return createChatService().sendChatHeartbeat(streamId)
            .onErrorComplete()
    }
}
