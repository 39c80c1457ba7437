/*
 * Gson model of a live stream as the server sends it. Every field is nullable with a null default,
 * so an absent JSON key leaves null rather than failing.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

class LivestreamDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("group_key") val groupKey: String? = null,
    @SerializedName("orientation") val orientation: String? = null,
    @SerializedName("broadcast_id") val broadcastId: String? = null,
    @SerializedName("creator") val creator: Creator? = null,
    @SerializedName("rtmp") val rtmp: Boolean? = null
) {
    /**
     * Creator profile read from the nested creator object, with the same null-by-default rule.
     */
    class Creator(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("display_name") val displayName: String? = null,
        @SerializedName("verified") val verified: Boolean? = null,
        @SerializedName("avatar") val avatar: ImageDto? = null
    )
}
