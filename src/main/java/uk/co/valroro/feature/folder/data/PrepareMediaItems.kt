/*
 * Turns each media item's request uri into a playback uri by resolving redirects with a HEAD
 * request once the network is available. Each item is resolved on its own: success logs and sets
 * the uri, failure logs and keeps the item. The results are zipped back in input order, and items
 * without a non-blank playback uri are then filtered out.
 */
package uk.co.valroro.feature.folder.data

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import io.reactivex.Single
import io.reactivex.functions.Function
import uk.co.valroro.feature.deeplink.DeeplinkCallback
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.lib.network.RedirectHeadRequest
import uk.co.valroro.lib.rx.network.RxNetwork
import uk.co.valroro.feature.deeplink.DeepLinkHandler2

/**
 * Holds no mutable state beyond its injected helpers.
 */
@StabilityInferred(parameters = 0)
class PrepareMediaItems @Inject constructor(
    private val rxNetwork: RxNetwork,
    private val redirectHeadRequest: RedirectHeadRequest
) {
    
    /**
     * Builds one Single per item, and nothing is requested until the result is subscribed.
     */
    @Suppress("UNCHECKED_CAST")
    fun resolvePlaybackUris(items: List<MediaItem>): Single<List<MediaItem>> {
        // The same completable is placed before each request, so every resolve starts only after
        // it completes.
        val networkReady = rxNetwork.awaitNetwork()
        val resolvedItems = items.map { item ->
            val url = item.requestMetadata.mediaUri.toString()
            // An error from the network wait is outside the onErrorReturn fallback, so it fails
            // the whole zip.
            networkReady.andThen(
                redirectHeadRequest.resolve(url)
                    .doOnError { throwable -> onPrepareError(url, throwable) }
                    .doOnSuccess { response -> MediaItemPrepareFunction(item, 1).invoke(response) }
                    .map(ActionDispatcher(MediaItemPrepareFunction(item, 0), 15) as Function<String, MediaItem>)
                    // on failure the item keeps its original uri
                    .onErrorReturn(ActionDispatcher(item, 16) as Function<Throwable, MediaItem>)
            )
        }
        // Zip waits for every item and passes their results in the original list order.
        return Single.zip(resolvedItems, DeepLinkHandler2(29) as (Array<Any?>) -> List<MediaItem>)
    }
    
    
    
    /**
     * Static helpers reached through ActionDispatcher and DeepLinkHandler2 steps.
     */
    companion object {
        // ActionDispatcher's steps 15-17.
        @JvmStatic fun applyMediaItemPrepare(function: MediaItemPrepareFunction, value: Any?): Any? = function.invoke(value)

        /** A failed resolve keeps the item with its original uri. */
        @JvmStatic fun fallbackOnError(item: MediaItem, @Suppress("UNUSED_PARAMETER") error: Throwable): MediaItem = item

        /**
         * Runs the deeplink callback on the given value.
         */
        @JvmStatic fun applyDeeplinkCallback(function: DeeplinkCallback, value: Any?): Any? = function.invoke(value)

        /**
         * Any entry that is not a MediaItem becomes null and is dropped by combineMediaItems.
         */
        @JvmStatic
        fun asMediaItem(value: Any?): MediaItem? = value as? MediaItem

        /** Whether an item has a non-blank playback uri (DeepLinkHandler2 28). */
        @JvmStatic
        fun prepareMediaItem(item: MediaItem): Boolean = item.localConfiguration
            ?.uri
            ?.toString()
            ?.isNotBlank() == true

        /**
         * The resolved items, in order; items still lacking a non-blank playback uri are dropped
         * here, including ones that failed to resolve and never had one (DeepLinkHandler2 29).
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun combineMediaItems(data: Array<Any?>): List<MediaItem> =
            data.asSequence()
                .mapNotNull { asMediaItem(it) }
                .filter(DeepLinkHandler2(28) as (MediaItem) -> Boolean)
                .toList()

        /**
         * Only logs the resolved url; the Unit result is ignored.
         */
        @JvmStatic
        fun withResolvedUri(item: MediaItem, url: String): Any {
            Timber.d("For mediaItem=${item.mediaId} resolved url=$url")
            return Unit
        }

        /**
         * buildUpon keeps the item's other fields, and setting the uri gives it the
         * localConfiguration that the final filter checks.
         */
        @JvmStatic
        fun withPlaybackUri(item: MediaItem, playbackUri: String): MediaItem = item.buildUpon()
            .setUri(playbackUri.toUri())
            .build()

        /**
         * Logs the failure only; the item is still kept by the error fallback.
         */
        @JvmStatic
        fun onPrepareError(url: String, throwable: Throwable) {
            Timber.e(throwable, "Failed to resolve playback uri for url=$url")
        }
    }
}
