/*
 * Turns the raw updates-channel stream into ConversationMessage values. invoke subscribes to
 * ObserveUpdatesChannel, drops the events one MessageNotificationHandler rejects, and converts the
 * rest with a second one. filterMessage accepts only JSON objects whose type is the string
 * "message" and whose data is an object. mapMessage parses that data with Gson into a MessageDto
 * and passes it to the mapper.
 */
package uk.co.valroro.feature.message.domain

import app.messages.notifications.MessageNotificationHandler
import com.google.gson.Gson
import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.feature.message.data.ConversationMessageMapper
import uk.co.valroro.feature.message.data.MessageDto
import uk.co.valroro.lib.pubnub.PubNubClient

/**
 * New conversation messages as they arrive on the updates channel: the channel's messages of
 * type "message", their "data" read as a MessageDto.
 */
class ObserveMessagesNotifications @Inject constructor(
    private val updatesChannel: ObserveUpdatesChannel,
    private val messageMapper: ConversationMessageMapper,
    private val gson: Gson,
) : () -> Observable<ConversationMessage> {

    override fun invoke(): Observable<ConversationMessage> {
        // The two handlers differ only in their second argument, 0 and 1. Their results are cast,
        // so any value other than a Boolean or a ConversationMessage throws ClassCastException
        // inside the stream, which ends it with an error.
        val filter = MessageNotificationHandler(this, 0)
        val map = MessageNotificationHandler(this, 1)
        return updatesChannel()
            .filter { filter.invoke(it) as Boolean }
            .map { map.invoke(it) as ConversationMessage }
    }

    companion object {
        private const val TYPE_MESSAGE = "message"

        @JvmStatic
        fun filterMessage(observe: ObserveMessagesNotifications, message: PubNubClient.Event.Message): Boolean {
            val json = message.message
            // Each check guards the next: a non-object payload, a missing or non-primitive type,
            // or a data field that is absent or not an object all give false. mapMessage does none
            // of these checks itself, so it only works on events that pass this test.
            return json.isJsonObject && json.asJsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString == TYPE_MESSAGE &&
                json.asJsonObject.get("data")?.isJsonObject == true
        }

        @JvmStatic
        fun mapMessage(observe: ObserveMessagesNotifications, message: PubNubClient.Event.Message): ConversationMessage =
            observe.messageMapper.map(observe.gson.fromJson(message.message.asJsonObject.get("data"), MessageDto::class.java))
    }
}
