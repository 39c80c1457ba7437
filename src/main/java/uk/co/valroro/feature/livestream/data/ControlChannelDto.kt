/*
 * Gson shapes for messages on the stream control channel. The enum maps each wire action name to a
 * constant, and ControlChannelDto holds one message's action, group key, stream id, image URL and
 * event id. The accessors only return fields, and the companion factories build outgoing messages
 * for a fixed action each.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

/** The control actions a host publishes on the ControlV2 channel. */
enum class ControlChannelActionDto {
    /**
     * SerializedName makes Gson use these wire names in both directions: "BeginStreaming" reads as
     * BEGIN_STREAM, and BEGIN_STREAM is written as "BeginStreaming".
     */
    @SerializedName("PreparingStream") PREPARING_STREAM,
    @SerializedName("RestartedStream") RESTARTED_STREAM,
    @SerializedName("BeginStreaming") BEGIN_STREAM,
    @SerializedName("Streaming") STREAMING,
    @SerializedName("FinishedStreaming") FINISHED_STREAM,
    @SerializedName("EndStream") END_STREAM,
}

/**
 * A ControlV2 message: the action of the stream [streamId] of the group [groupKey]. Other actions
 * of the channel (audience, roles, hand raise) parse with a null [action].
 */
class ControlChannelDto(
    @SerializedName("action") val action: ControlChannelActionDto? = null,
    @SerializedName("group_key") val groupKey: String? = null,
    @SerializedName("stream_id") val streamId: Long? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("event_id") val eventId: String? = null,
) {
    fun action(): ControlChannelActionDto? = action

    /**
     * channelId returns the group key.
     */
    fun channelId(): String? = groupKey

    /**
     * channelName returns the numeric stream id, not a string name.
     */
    fun channelName(): Long? = streamId

    /**
     * eventTitle returns the event id.
     */
    fun eventTitle(): String? = eventId

    /**
     * Each factory fixes the action and leaves eventId null.
     */
    companion object {
        fun preparingStream(groupKey: String, streamId: Long, imageUrl: String?) =
            ControlChannelDto(ControlChannelActionDto.PREPARING_STREAM, groupKey, streamId, imageUrl)

        fun beginStreaming(groupKey: String, streamId: Long, imageUrl: String?) =
            ControlChannelDto(ControlChannelActionDto.BEGIN_STREAM, groupKey, streamId, imageUrl)

        fun streaming(groupKey: String, streamId: Long, imageUrl: String?) =
            ControlChannelDto(ControlChannelActionDto.STREAMING, groupKey, streamId, imageUrl)

        fun finishedStreaming(groupKey: String, streamId: Long, imageUrl: String?) =
            ControlChannelDto(ControlChannelActionDto.FINISHED_STREAM, groupKey, streamId, imageUrl)

        fun endStream(groupKey: String, streamId: Long, imageUrl: String?) =
            ControlChannelDto(ControlChannelActionDto.END_STREAM, groupKey, streamId, imageUrl)
    }
}
