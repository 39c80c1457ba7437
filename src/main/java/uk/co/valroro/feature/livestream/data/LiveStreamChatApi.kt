package uk.co.valroro.feature.livestream.data

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.feature.livestream.domain.ChatMessage
import uk.co.valroro.lib.pubnub.PubNubClient

class LiveStreamChatApi @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val chatMessageConverter: ChatMessageConverter,
    private val gson: Gson,
    private val pubNubClient: PubNubClient,
) {

    /**
     * Retrofit is taken from the provider on each call rather than held from construction.
     */
    private fun createChatService() = retrofit.get().create(ChatServiceRetrofit::class.java)

    fun createSession(): Single<Long> {
        return createChatService().createChatSession()
            .map(::mapNewChatResponse)
    }

    companion object {
        @JvmStatic
        fun mapNewChatResponse(dto: NewChatResponseDto): Long = dto.sessionId
    }

    /**
     * A null message list gives an empty result, and entries the converter maps to null are
     * dropped.
     */
    fun fetchChatHistory(streamId: Long): Single<List<ChatMessage>> {
        return createChatService().getChatHistory(streamId)
            .map { dto -> dto.messages.orEmpty().mapNotNull(chatMessageConverter::convert) }
    }

    fun observeMessages(streamId: Long): Observable<List<ChatMessage>> {
        val livestreamsChannel = PubNubClient.ChannelName.Value("livestreams.$streamId")

        // Subscribes to ControlV2 and the stream's own channel, e.g. "livestreams.42" for stream
        // 42; one payload can carry several messages.
        return pubNubClient.subscribe(listOf(PubNubClient.ChannelName.ControlV2, livestreamsChannel))
            .share()
            .filter { it is PubNubClient.Event.Message }
            .cast(PubNubClient.Event.Message::class.java)
            .map { message ->
                gson.fromJson(message.message, ChatPubNubMessage::class.java)
                    .messages
                    .orEmpty()
                    .mapNotNull(chatMessageConverter::convert)
            }
    }

    fun sendMessage(streamId: Long, content: String): Completable {
        // The id is fixed when this method runs, so resubscribing to the returned Completable
        // resends the same id.
        return createChatService().sendChatMessage(streamId, UUID.randomUUID().toString(), content)
    }

    fun sendHeartbeat(streamId: Long): Completable {
        // Heartbeat failures are ignored
        return createChatService().sendChatHeartbeat(streamId)
            .onErrorComplete()
    }
}
