/*
 * Describes the Retrofit endpoint that lists a music album's tracks, along with the Gson types its
 * JSON response is read into. Every field is nullable and defaults to null, so missing keys leave
 * nulls in place of errors.
 */
package uk.co.valroro.feature.folder.data

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import uk.co.valroro.feature.image.data.ImageDto

/**
 * Retrofit builds the implementation, and each call returns a Single that emits the parsed body or
 * an error.
 */
interface MusicApi {

    /**
     * The album id is substituted into the path.
     */
    @GET(value = "/api/v1/music_albums/{music_album_id}/tracks")
    fun getMusicTracks(
        @Path("music_album_id") albumId: String
    ): Single<Data>

    /**
     * A missing tracks key yields null, not an empty list.
     */
    @StabilityInferred(parameters = 0)
    class Data(
        @SerializedName(value = "tracks") private val tracks: List<Track>? = null
    ) {

        fun getTracks(): List<Track>? = tracks
        
        // One track entry; the file, meta and name keys are each optional.
        @StabilityInferred(parameters = 0)
        class Track(
            @SerializedName(value = "file") private val file: File? = null,
            @SerializedName(value = "file_type") private val fileType: String? = null,
            @SerializedName(value = "id") private val id: String? = null,
            @SerializedName(value = "meta") private val meta: Meta? = null,
            @SerializedName(value = "name") private val name: String? = null
        ) {

            fun getFile(): File? = file

            fun getFileType(): String? = fileType

            fun getId(): String? = id

            fun getMeta(): Meta? = meta

            fun getName(): String? = name

            /**
             * The file id is read as an Int, while the track id is a String.
             */
            @StabilityInferred(parameters = 0)
            class File(
                @SerializedName(value = "file_url") private val fileUrl: String? = null,
                @SerializedName(value = "id") private val id: Int? = null
            ) {

                fun getFileUrl(): String? = fileUrl

                fun getId(): Int? = id

            }

            /**
             * The thumbnail, when present, is an ImageDto.
             */
            @StabilityInferred(parameters = 0)
            class Meta(
                @SerializedName(value = "thumbnail") private val thumbnail: ImageDto? = null
            ) {

                fun getThumbnail(): ImageDto? = thumbnail

            }

        }

    }

}
