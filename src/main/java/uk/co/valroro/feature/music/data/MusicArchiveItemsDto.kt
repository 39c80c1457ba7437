package uk.co.valroro.feature.music.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

/** A page of albums; meta.next is the address of the next page, null on the last. */
class MusicArchiveItemsDto(
    @SerializedName("music_albums") val albums: List<MusicArchiveItemDto?>? = null,
    @SerializedName("meta") val meta: MetaDto? = null,
)
