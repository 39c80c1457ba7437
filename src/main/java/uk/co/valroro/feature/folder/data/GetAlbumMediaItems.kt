/*
 * Fetches an album's tracks from MusicApi and turns them into Media3 MediaItems for playback.
 * loadAlbumMediaItems builds the API from Retrofit, requests the tracks for the given parent id
 * and maps the response through an ActionDispatcher cast to a Function. It then applies
 * RxNetwork's scheduler wrapping. In the companion, mapAlbumData converts a MusicApi.Data into the
 * list. It keeps only non-null entries whose file type is "Track", and it emits an item only when
 * the id, file URL and name are all present.
 */
package uk.co.valroro.feature.folder.data

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import io.reactivex.Single
import io.reactivex.functions.Function
import binding.StringDispatchFunction
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.feature.image.data.readBaseUrl
import uk.co.valroro.lib.rx.network.RxNetwork

class GetAlbumMediaItems @Inject constructor(
    private val rxNetwork: RxNetwork,
    private val retrofitProvider: Provider<Retrofit>,
) {

    /**
     * At runtime only the Function type of this cast is checked; its type arguments are not.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadAlbumMediaItems(
        parenId: String
    ): Single<List<MediaItem>> {
        // Retrofit is fetched from the Provider on each call instead of being kept in a field.
        val retrofit = retrofitProvider.get()
        val api = retrofit.create(MusicApi::class.java)
        // The Single does no work until it is subscribed. Scheduler wrapping is applied last,
        // around the already-mapped stream.
        return api.getMusicTracks(parenId)
            .map(ActionDispatcher(StringDispatchFunction(parenId, 7), 9) as Function<MusicApi.Data, List<MediaItem>>)
            .let(rxNetwork.schedulers()::wrap)
    }


    /**
     * applyStringDispatch just invokes the given StringDispatchFunction on a value. mapAlbumData
     * is the static entry point for the album conversion.
     */
    companion object {
        /** ActionDispatcher 9: an album's tracks as media items. */
        @JvmStatic
        fun applyStringDispatch(function: StringDispatchFunction, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapAlbumData(
            parentId: String,
            data: MusicApi.Data
        ): List<MediaItem> =
            data.toMediaItems(parentId)

        /**
         * A null track list gives an empty result. Null entries, and entries whose getFileType()
         * is not exactly "Track", are dropped before mapping.
         */
        private fun MusicApi.Data.toMediaItems(
            parentId: String
        ): List<MediaItem> {

            // 1️⃣ Filter
            val tracks = this.getTracks()
                .orEmpty()
                .filterNotNull()
                .filter { it.getFileType() == "Track" }

            // 2️⃣ Map to MediaItems safely
            val mediaItems = tracks.map { track ->

                val trackId = track.getId()
                val trackName = track.getName()
                val fileUrl = track.getFile()?.getFileUrl()
                val meta = track.getMeta()
                // Artwork uses the base URL of the "720" version when that key exists and yields
                // one. Otherwise it uses the first version that yields a base URL. For example,
                // with versions {"360": a}, a's URL is used. With no thumbnail the artwork is
                // null.
                val artworkUri = meta?.getThumbnail()?.versions
                    ?.get("720")?.readBaseUrl()
                    ?.let(Uri::parse)
                    ?: track.getMeta()?.getThumbnail()
                        ?.versions
                        ?.values
                        ?.firstNotNullOfOrNull { it?.readBaseUrl()?.let(Uri::parse) }

                // The metadata marks each track as playable and not browsable, so clients treat it
                // as a leaf item.
                val mediaMetadata = MediaMetadata.Builder()
                    .setTitle(trackName)
                    .setArtworkUri(artworkUri)
                    .setIsBrowsable(false)
                    .setIsPlayable(true)
                    .build()

                // fileUrl becomes the request's media URI, and parentId is carried in the extras.
                // The item itself is built only when trackId, fileUrl and trackName are all
                // non-null; items that come out null are removed by mapNotNull.
                val requestMetadata = MediaItem.RequestMetadata.Builder()
                    .setMediaUri(fileUrl?.let(Uri::parse))
                    .setExtras(
                        bundleOf(
                            "parentId" to parentId
                        )
                    )
                    .build()


                // 3️⃣ Return nullable item, filter later
                trackId
                    ?.let { id ->
                        fileUrl
                            ?.let { url ->
                                trackName?.let { name ->
                                    MediaItem.Builder()
                                        .setMediaId(id)
                                        .setRequestMetadata(requestMetadata)
                                        .setMediaMetadata(mediaMetadata)
                                        .build()
                                }
                            }
                    }

            }

            // 4️⃣ Remove nulls safely
            return mediaItems.mapNotNull { it }
        }
    }

}
