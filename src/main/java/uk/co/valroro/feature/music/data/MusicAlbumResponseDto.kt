/*
 * Backend answer wrapping one album under music_album; album stays null when the key is missing.
 */
package uk.co.valroro.feature.music.data

import com.google.gson.annotations.SerializedName

class MusicAlbumResponseDto(
    @SerializedName("music_album") val album: MusicArchiveItemDto? = null,
)
