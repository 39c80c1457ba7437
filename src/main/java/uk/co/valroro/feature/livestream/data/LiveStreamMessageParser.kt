package uk.co.valroro.feature.livestream.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import timber.log.Timber

/** Reads a ControlV2 payload; null when it is not a JSON object of a control message. */
class LiveStreamMessageParser {
    private val gson = Gson()

    operator fun invoke(message: JsonElement?): ControlChannelDto? {
        if (message == null || !message.isJsonObject) return null
        return try {
            gson.fromJson(message, ControlChannelDto::class.java)
        } catch (e: JsonParseException) {
            Timber.w(e, "Unreadable control message")
            null
        }
    }
}
