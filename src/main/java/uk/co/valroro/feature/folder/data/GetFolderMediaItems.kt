/*
 * Builds the media items for one folder: it waits for the network, reads the paywall and the owned
 * products, loads the folder and one page of its tracks, and turns the free, titled tracks into
 * playable MediaItems. The work moves through ActionDispatcher steps that call back into the
 * companion functions. Per the companion's own comments, FolderItemsCallback 0 leads to loadFolder
 * and ResultCallback 2 leads to loadFolderTracks. The paywall and owned products are passed along
 * as arguments through each step rather than stored.
 */
package uk.co.valroro.feature.folder.data

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import callbacks.ItemCallback
import callbacks.ResultCallback
import callbacks.ValueCallback
import uk.co.valroro.feature.bookmark.ui.BookmarkCallback
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.domain.asSingle
import uk.co.valroro.lib.rx.network.RxNetwork

/**
 * Holds no mutable state, so one injected instance can serve any number of concurrent fetches.
 */
@StabilityInferred(parameters = 0)
class GetFolderMediaItems @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val rxNetwork: RxNetwork,
    private val getPaywall: GetPaywall,
    private val folderMapper: FolderMapper,
    private val assetMapper: AssetMapper
) {
    
    /**
     * Each access calls the provider and creates a new Retrofit service, so a call always uses
     * whatever Retrofit instance the provider currently supplies.
     */
    private val folderApi: FolderApi
        get() = retrofitProvider.get().create(FolderApi::class.java)
    
    /**
     * Created per access in the same way as folderApi.
     */
    private val purserApi: PurserApi
        get() = retrofitProvider.get().create(PurserApi::class.java)
    
    /**
     * The static functions take the instance as self so that dispatch steps can use its private
     * APIs and mappers.
     */
    companion object {
        // Used both for the first page of files and for every next-page request in
        // collectAllTracks.
        private const val PAGE_SIZE = 50

        // ActionDispatcher's steps 10-14: each runs its function on the stream's value.
        @JvmStatic fun applyValueCallback(function: ValueCallback, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyBookmarkCallback(function: BookmarkCallback, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyItemCallback(function: ItemCallback, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyFolderItemsCallback(function: FolderItemsCallback, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyResultCallback(function: ResultCallback, value: Any?): Any? = function.invoke(value)

        /** The folder, then its first page of tracks (FolderItemsCallback 0). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun loadFolder(self: GetFolderMediaItems, parenId: String, paywall: Paywall, ownedProducts: OwnedProductsDto): Single<List<MediaItem>> =
            self.folderApi.getFolder(parenId)
                .flatMap(ActionDispatcher(ResultCallback(2, self, parenId, paywall, ownedProducts), 14) as Function<FolderDtoResponse, SingleSource<List<MediaItem>>>)

        /** The folder's tracks as its media items (ResultCallback 2). */
        @JvmStatic
        fun loadFolderTracks(self: GetFolderMediaItems, parenId: String, paywall: Paywall, ownedProducts: OwnedProductsDto, folderResponse: FolderDtoResponse): Single<List<MediaItem>> =
            self.mapAssetsToTracks(self.folderApi.getFiles(parenId, PAGE_SIZE, "Track"), paywall, ownedProducts)
                .map { audioTracks ->
                    self.buildFolderMediaItems(
                        response = folderResponse,
                        parentId = parenId,
                        paywall = paywall,
                        dto = ownedProducts,
                        tracks = audioTracks
                    )
                }

        // Follows the next-page links of the response, loading each further page synchronously
        @JvmStatic
        fun collectAllTracks(
            self: GetFolderMediaItems,
            paywall: Paywall,
            dto: OwnedProductsDto,
            response: AssetsDtoResponse
        ): List<Asset.Track> {
            // A null or blank next link ends paging; for example, if page one links to a second
            // page and that page has no next link, the loop runs once and returns both pages'
            // tracks.
            var nextPage = response.meta?.next
            val allPages = with(self) { response.mapResponseToTracks(paywall, dto) }.toMutableList()
            while (!nextPage.isNullOrBlank()) {
                // blockingGet holds the calling thread until the page arrives, and an error here
                // is thrown out of the function, so the tracks already gathered are lost.
                val next = self.folderApi.getNextFiles(nextPage, PAGE_SIZE)
                    .blockingGet()
                nextPage = next.meta?.next
                allPages.addAll(with(self) { next.mapResponseToTracks(paywall, dto) })
            }
            return allPages
        }
        
    }

    /**
     * Entry point; nothing runs until subscription, and andThen subscribes to the paywall chain
     * only after the network wait completes.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchMediaItems(parenId: String): Single<List<MediaItem>> =
        getPaywall.asSingle()
            .flatMap(ActionDispatcher(ValueCallback(1, this, parenId), 10) as Function<Paywall, SingleSource<List<MediaItem>>>)
            .let { mediaItems -> rxNetwork.awaitNetwork().andThen(mediaItems) }

    /** The owned products, then the folder and its first page of tracks, with the paywall given. */
    @Suppress("UNCHECKED_CAST")
    fun fetchOwnedProductsThenFolder(parenId: String, paywall: Paywall): Single<List<MediaItem>> =
                purserApi.ownedProducts()
                    .flatMap(ActionDispatcher(FolderItemsCallback(0, this, parenId, paywall), 13) as Function<OwnedProductsDto, SingleSource<List<MediaItem>>>)
    
    /**
     * Maps one assets response to tracks inside the Single, so any mapping error surfaces as that
     * Single's error.
     */
    @Suppress("UNCHECKED_CAST")
    private fun mapAssetsToTracks(
        response: Single<AssetsDtoResponse>,
        paywall: Paywall,
        ownedProducts: OwnedProductsDto
    ): Single<List<Asset.Track>> = response
        .map(ActionDispatcher(ItemCallback(this, paywall, ownedProducts), 12) as Function<AssetsDtoResponse, List<Asset.Track>>)
    
    /**
     * Combines the folder response with the already mapped tracks; the parent id is used only when
     * the response has no folder.
     */
    private fun buildFolderMediaItems(
        response: FolderDtoResponse,
        parentId: String,
        paywall: Paywall,
        dto: OwnedProductsDto,
        tracks: List<Asset.Track>
    ): List<MediaItem> {
        // With no folder in the response, a Folder built from the id alone still lets the tracks
        // be emitted, but without folder artwork.
        val folder = response.folder
            ?.let { folderMapper.toFolder(it, paywall, dto, Configuration.Navigation()) }
            ?: Folder(parentId)
        return folder.toMediaItems(playableTracks = tracks)
    }
    
    /**
     * A null asset list gives an empty result, and mapped assets that are not tracks are dropped.
     */
    private fun AssetsDtoResponse.mapResponseToTracks(
        paywall: Paywall,
        dto: OwnedProductsDto,
    ): List<Asset.Track> = assets.orEmpty()
        .map { assetMapper.toAsset(it, paywall, dto) }
        .filterIsInstance<Asset.Track>()
    
    private fun Folder.toMediaItems(playableTracks: List<Asset.Track>): List<MediaItem> {
        // Captured before the lambda, because inside it the local id refers to the track's id.
        val parentId = id
        return playableTracks.mapNotNull { file ->
            val id = file.id
            val title = file.name
            val isFreeItem = file.premiumStatus is PremiumStatus.Free
            // Metadata is built only for a track with a name and Free status; any other track
            // makes the block return null and is skipped, so three tracks with one premium give
            // two items.
            val metadata = title?.takeIf { isFreeItem }?.let { mediaTitle ->
                val folderArtworkUri = image
                    ?.versions
                    ?.lastOrNull()
                    ?.url
                    ?.toUri()
                // Uses the track thumbnail's last version, then the folder image's last version,
                // else no artwork.
                val trackArtworkUri = file
                    .thumbnail
                    ?.versions
                    ?.lastOrNull()
                    ?.url
                    ?.toUri()
                    ?: folderArtworkUri
                // No artists gives an empty artist string.
                val artist = file.artistsNames.joinToString(", ")
                MediaMetadata.Builder()
                    .setArtist(artist)
                    .setTitle(mediaTitle)
                    .setArtworkUri(trackArtworkUri)
                    .setIsPlayable(true)
                    .setIsBrowsable(false)
                    .build()
            } ?: return@mapNotNull null
            // Only the request uri is set here, with no playback uri; PrepareMediaItems reads this
            // request uri and resolves it later.
            val requestMetadata = MediaItem.RequestMetadata.Builder()
                .setMediaUri(file.fileUrl.toUri())
                .setExtras(bundleOf("parentId" to parentId))
                .build()

            // The media id is the track id, and the folder id travels in the request extras.
            MediaItem.Builder()
                .setRequestMetadata(requestMetadata)
                .setMediaId(id)
                .setMediaMetadata(metadata)
                .build()
        }
    }
}
