package uk.co.valroro.feature.music.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/** One album as the backend sends it. */
class MusicArchiveItemDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("artist") val artist: String? = null,
    @SerializedName("album_type") val albumType: String? = null,
    @SerializedName("cover") val cover: ImageDto? = null,
    @SerializedName("release_date") val releaseDate: String? = null,
    @SerializedName("tracks_count") val tracksCount: Int? = null,
    @SerializedName("premium_only") val premiumOnly: Boolean? = null,
    /** Service key (see [MusicProvider.key]) to the album's address there. */
    @SerializedName("links") val links: Map<String, String?>? = null,
)
