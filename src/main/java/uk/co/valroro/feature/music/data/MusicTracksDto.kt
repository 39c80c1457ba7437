package uk.co.valroro.feature.music.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/**
 * The tracks of an album, as the same endpoint gives them to the player (folder MusicApi), with
 * the premium flag the list needs.
 */
class MusicTracksDto(
    @SerializedName("tracks") val tracks: List<Track?>? = null,
) {
    class Track(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("file_type") val fileType: String? = null,
        @SerializedName("premium_only") val premiumOnly: Boolean? = null,
        @SerializedName("meta") val meta: Meta? = null,
    )

    class Meta(
        @SerializedName("thumbnail") val thumbnail: ImageDto? = null,
    )
}
