/*
 * Runs a Media3 library session. Playback resumption always gets an empty playlist, added items go
 * through prepareMediaItems, and browsing shows a fixed root with no children. Any other parent's
 * children load from the album or folder source, picked by a flag in the request extras. Each Rx
 * Single becomes a ListenableFuture whose observer stays in the shared CompositeDisposable until
 * it finishes, so disposing this callback, which delegates Disposable to that composite, disposes
 * every observer still pending. Failed browse loads finish their futures with error results
 * instead of exceptions.
 */
package uk.co.valroro.feature.folder.data

import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.plusAssign
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.ConsumerDispatcher
import uk.co.valroro.feature.deeplink.DeepLinkHandler2

/**
 * The composite is taken only through this private constructor, so the public constructor decides
 * which composite each instance uses.
 */
@OptIn(UnstableApi::class)
internal class ApiMediaLibrarySessionCallback private constructor(
    private val prepareMediaItems: PrepareMediaItems,
    private val getAlbumMediaItems: GetAlbumMediaItems,
    private val getFolderMediaItems: GetFolderMediaItems,
    private val compositeDisposable: CompositeDisposable
) : MediaLibraryService.MediaLibrarySession.Callback,
    Disposable by compositeDisposable {

    /**
     * Injection entry point that gives each instance a new CompositeDisposable, so disposing one
     * callback never touches another's loads.
     */
    @Inject
    constructor(
        prepareMediaItems: PrepareMediaItems,
        getAlbumMediaItems: GetAlbumMediaItems,
        getFolderMediaItems: GetFolderMediaItems
    ) : this(prepareMediaItems, getAlbumMediaItems, getFolderMediaItems, CompositeDisposable())

    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        // Nothing to resume: an empty item list, start index 0 and start position 0 ms.
        return Futures.immediateFuture(MediaSession.MediaItemsWithStartPosition(emptyList(), 0, 0L))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> {
        // Resolution runs asynchronously, and the resolved list is logged and passed through the
        // DeepLinkHandler2(24) function object. The cast lets the compiler treat its output as the
        // mutable list the session's future requires.
        return prepareMediaItems.resolvePlaybackUris(mediaItems)
            .doOnSuccess { Timber.d("onAddMediaItems items=$it") }
            .map(DeepLinkHandler2(24) as (List<MediaItem>) -> MutableList<MediaItem>)
            .toListenableFuture()
    }

    override fun onGetLibraryRoot(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: MediaLibraryService.LibraryParams?
    ): ListenableFuture<LibraryResult<MediaItem>> {
        // The root can be browsed but not played, and its id ROOT_ID is the value onGetChildren
        // checks for.
        val rootMediaItem = MediaItem.Builder()
            .setMediaId(ROOT_ID)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle("Root Folder")
                    .setIsBrowsable(true)
                    .setIsPlayable(false)
                    .build()
            )
            .build()
        // Built synchronously, so the future is already complete, and the caller's params come
        // back in the result.
        return LibraryResult.ofItem(rootMediaItem, params)
            .let { Futures.immediateFuture(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onGetChildren(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: MediaLibraryService.LibraryParams?
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        // A request for ROOT_ID gets an empty list at once; page and pageSize are not read on this
        // path or the one below.
        if (parentId == ROOT_ID) {
            return LibraryResult.ofItemList(ImmutableList.of(), params)
                .let { Futures.immediateFuture(it) }
        }

        // If params or extras are missing, the empty Bundle's getBoolean gives false, so the
        // folder source is the default. For example, extras {USE_MUSIC_API=true} load parentId
        // from the album source.
        val useMusicApi = (params?.extras ?: Bundle.EMPTY).getBoolean(USE_MUSIC_API_KEY)
        val mediaItems =
            if (useMusicApi) getAlbumMediaItems.loadAlbumMediaItems(parentId)
            else getFolderMediaItems.fetchMediaItems(parentId)
        // On success the items are logged and wrapped with the caller's params. An error first
        // reaches the ConsumerDispatcher consumer and then becomes an error result, so the future
        // succeeds even when loading fails.
        return mediaItems
            .doOnSuccess { onChildrenLoaded(parentId, it) }
            .map { wrapLibraryResult(params, it) }
            .doOnError(ConsumerDispatcher(DeepLinkHandler2(23), 1) as Consumer<Throwable>)
            .onErrorReturn {
                // IOException and its subclasses give RESULT_ERROR_IO, and any other throwable
                // gives RESULT_ERROR_UNKNOWN.
                val resultCode = if (it is IOException) {
                    SessionResult.RESULT_ERROR_IO
                } else {
                    SessionResult.RESULT_ERROR_UNKNOWN
                }
                Timber.e(it, "onGetChildren(parentId=$parentId)")
                LibraryResult.ofError(resultCode)
            }
            .toListenableFuture()
    }

    // ------------------------
    // PRIVATE
    // ------------------------

    private fun <T : Any> Single<T>.toListenableFuture(): ListenableFuture<T> {
        // The future is returned at once and completed later by the observer. The observer joins
        // the composite before subscribing, so a Single that finishes inside subscribe can already
        // delete it.
        return SettableFuture.create<T>().also { future ->
            val observer = object : DisposableSingleObserver<T>() {
                override fun onSuccess(value: T) {
                    // Delete removes the finished observer without disposing it, so the composite
                    // doesn't keep one entry per past request.
                    compositeDisposable.delete(this)
                    future.set(value)
                }

                override fun onError(error: Throwable) {
                    compositeDisposable.delete(this)
                    future.setException(error)
                }
            }
            compositeDisposable += observer
            subscribe(observer)
        }
    }

    companion object {
        /**
         * Id of the built-in root item; any other parentId goes to the media sources unchanged.
         */
        private const val ROOT_ID = "[rootID]"

        const val USE_MUSIC_API_KEY = "USE_MUSIC_API"
        const val PARENT_ID_KEY = "parentId"

        /** The Rx consumers of ConsumerDispatcher (1, 2) hand each value to the Kotlin function they wrap. */
        @JvmStatic
        fun applyFunctionAction(value: Any?, function: (Any?) -> Any?) {
            // The function runs only for its side effect, and its return value is discarded.
            function(value)
        }

        @JvmStatic
        fun applyResultAction(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        /** A browse request that failed (DeepLinkHandler2 23). */
        @JvmStatic
        fun onLoadError(error: Throwable): Any {
            // Logs the failure and returns Unit, so it matches a function type that yields a
            // value.
            Timber.e(error)
            return Unit
        }

        /** The items resolved for the session, which takes them as a mutable list (DeepLinkHandler2 24). */
        @JvmStatic
        fun toMediaItems(items: List<*>): MutableList<MediaItem> = items.map { it as MediaItem }.toMutableList()

        /** Children as the session's answer, with no library params (DeepLinkHandler2 25). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun toLibraryResult(items: List<*>): LibraryResult<ImmutableList<MediaItem>> =
            LibraryResult.ofItemList(items as List<MediaItem>, null)

        @JvmStatic
        fun onChildrenLoaded(parentId: String, items: List<*>) {
            // Only logs, and doOnSuccess passes the list on unchanged.
            Timber.d("onGetChildren(parentId=$parentId) items=$items")
        }

        /** The loaded children as the session's answer to the browse request of [params]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun wrapLibraryResult(params: MediaLibraryService.LibraryParams?, items: List<*>): LibraryResult<ImmutableList<MediaItem>> =
            LibraryResult.ofItemList(items as List<MediaItem>, params)
    }
}
