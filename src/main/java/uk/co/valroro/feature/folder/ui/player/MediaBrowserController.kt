/*
 * Keeps a MediaBrowser connection to FolderPlaybackService in step with an activity or fragment
 * lifecycle, and uses it to load a folder's children and start playback at the tapped item.
 * ON_START builds a session token, gets a browser future from the Hilt-provided factory and pushes
 * the browser into browserRelay once the future completes; ON_STOP releases that future, and
 * ON_DESTROY disposes pending browse work. browseChildren waits on the relay for a connected
 * browser, hands it to an ActionDispatcher and, on completion, emits the (parentId, childId) pair
 * on the events relay. The companion helpers connect these steps: setItemsSource wraps
 * setAndPlayItems in a Completable, and sendCustomCommand feeds getChildren results into a Single
 * emitter. mainExecutor is set only by ON_START, so anything that reads it must run after the host
 * has started.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.ComponentName
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.annotation.OptIn
import androidx.compose.foundation.text.input.internal.a_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import callbacks.ResultCallback
import uk.co.valroro.feature.folder.data.ActionDispatcher
import uk.co.valroro.feature.folder.data.FolderItemsCallback
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import timber.log.Timber
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/**
 * Lifecycle-aware holder of a [MediaBrowser] connected to
 * [FolderPlaybackService]. Connects on host start, releases the
 * connection on host stop and clears pending work on host destroy.
 */
@OptIn(markerClass = [UnstableApi::class])
public class MediaBrowserController : LifecycleEventObserver {

    /**
     * The BehaviorRelay replays its latest browser to new subscribers, so a browse that starts
     * after the connection still gets it. A released browser stays here until the next start,
     * which is why browseChildren filters on isConnected.
     */
    private val browserRelay: BehaviorRelay<MediaBrowser> = BehaviorRelay.create()
    /**
     * Holds browseChildren subscriptions. These include one still waiting for a connection, which
     * is dropped when this is cleared on destroy.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * The future from the latest ON_START, kept so ON_STOP can release it. It is null before the
     * first start and after each stop.
     */
    private var browserFuture: ListenableFuture<MediaBrowser>? = null
    /**
     * Set from the application context on ON_START. Reading it earlier throws
     * UninitializedPropertyAccessException, and the sendCustomCommand listener reads it.
     */
    private lateinit var mainExecutor: Executor

    /**
     * A PublishRelay does not replay, so only observers subscribed at the moment playback starts
     * see the pair. The SingleUseEvent wrapper is what lets such an event be consumed once.
     */
    private val events: PublishRelay<SingleUseEvent<Pair<String, String>>> = PublishRelay.create()

    /**
     * Returns the relay itself rather than a read-only view, so holders can also call accept on
     * it.
     */
    public fun getEvents(): PublishRelay<SingleUseEvent<Pair<String, String>>> = events

    public companion object {
        // ActionDispatcher's steps 26 and the default.
        @JvmStatic fun applyResultCallback(function: ResultCallback, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyFolderItemsCallback(function: FolderItemsCallback, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        public fun logError(error: Throwable) {
            Timber.e(error)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        public fun setItemsSource(
            controller: MediaBrowserController,
            browser: MediaBrowser,
            tappedMediaId: String,
            items: List<*>,
        ): Completable {
            // fromCallable defers setAndPlayItems until subscription and turns any exception it
            // throws into onError.
            return Completable.fromCallable {
                controller.setAndPlayItems(items as List<MediaItem>, browser, tappedMediaId)
            }
        }

        /** Loads the children of [parentId] from [browser] with [extras] into [emitter], on [controller]'s main executor. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        public fun sendCustomCommand(
            extras: Bundle,
            browser: MediaBrowser,
            parentId: String,
            controller: MediaBrowserController,
            emitter: SingleEmitter<*>,
        ) {
            // Generics are erased, so this cast only retypes the emitter for onSuccess and checks
            // nothing at runtime.
            emitter as SingleEmitter<List<MediaItem>>
            // The caller's extras reach the service only through these LibraryParams.
            val params = MediaLibraryService.LibraryParams.Builder()
                .setExtras(extras)
                .build()
            try {
                // A synchronous throw reaches the catch below. If the future fails or yields no
                // value, the emitter receives an error.
                val future = browser.getChildren(parentId, 0, Int.MAX_VALUE, params)
                // The listener runs once the future settles, whether by success, failure or
                // cancellation, on the controller's main executor.
                future.addListener(
                    {
                        // getFutureResult is a private extension inside the controller, so
                        // with(controller) brings it into scope. It maps failure or cancellation
                        // to null.
                        val result = with(controller) { future.getFutureResult() }
                        // Both branches check isDisposed, so a subscriber that has already gone
                        // away gets no signal.
                        if (result?.value != null && !emitter.isDisposed) {
                            emitter.onSuccess(result.value!!)
                        } else if (!emitter.isDisposed) {
                            emitter.onError(IllegalStateException("No children for $parentId"))
                        }
                    },
                    controller.mainExecutor
                )
            } catch (e: Exception) {
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        }
    }

    /**
     * Gives this class, which Hilt does not construct, access to the singleton-scoped factory
     * through the application context.
     */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    public interface EntryPoint {
        public fun browserFactory(): MediaBrowserFactory
    }

    /**
     * This runs on every lifecycle event, but only start, stop and destroy act. Each start builds
     * a fresh browser, and each stop releases it.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // The application context outlives the host. If the owner is neither an activity nor a
            // fragment, nothing connects and mainExecutor stays unset.
            val context = when (source) {
                is ComponentActivity -> source.applicationContext
                is Fragment -> source.requireContext().applicationContext
                else -> null
            } ?: return

            mainExecutor = context.mainExecutor

            val factory: MediaBrowserFactory = EntryPoints
                .get(context, EntryPoint::class.java)
                .browserFactory()

            // Targets FolderPlaybackService in this app by component name.
            val token = SessionToken(
                context,
                ComponentName(context, FolderPlaybackService::class.java),
            )

            val future = factory.createBrowser(context, token)
            future.addListener(
                {
                    // If the future failed or was cancelled (for example, released by ON_STOP
                    // before connecting), the relay keeps its previous value.
                    val browser = future.getFutureResult() ?: return@addListener
                    browserRelay.accept(browser)
                },
                mainExecutor,
            )
            browserFuture = future
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // releaseFuture cancels a future that has not finished, or releases the browser once
            // it is built. A MediaBrowser is a MediaController, so this applies to it.
            browserFuture?.let { MediaController.releaseFuture(it) }
            browserFuture = null
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // clear, unlike dispose, leaves the composite usable, so browsing after a new start
            // still gets tracked.
            disposables.clear()
        }
    }

    /**
     * Loads the children of [parentId] into the player, starting at
     * [childId] (or the first item if it is not among them), and emits
     * ([parentId], [childId]) on [getEvents] once playback was started.
     */
    @Suppress("UNCHECKED_CAST")
    public fun browseChildren(
        parentId: String,
        childId: String,
        extras: Bundle = Bundle.EMPTY,
    ) {
        // For example, browseChildren("album1", "track3") waits until a connected browser is
        // present, runs the dispatcher with it and then emits ("album1", "track3"). Any error
        // along the chain is only logged, and no event is emitted. take(1) completes after one
        // item, which gives singleOrError exactly one value. Until then the wait lasts until
        // dispose. observeOn delivers both outcomes, and so the event, on the main thread.
        browserRelay
            .filter { it.isConnected }
            .take(1)
            .singleOrError()
            .flatMapCompletable(ActionDispatcher(ResultCallback(3, this, parentId, childId, extras), 26) as Function<MediaBrowser, CompletableSource>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::logError,
                onComplete = { events.accept(SingleUseEvent(parentId to childId)) },
            )
            .addTo(disposables)
    }

    internal fun createChildrenSingle(
        browser: MediaBrowser,
        parentId: String,
        extras: Bundle,
    ): Single<List<MediaItem>> {
        // Single.create runs the given onSubscribe for each subscriber, so every subscription
        // starts its own request.
        return Single.create(a_2(extras, browser, parentId, this, 1) as SingleOnSubscribe<List<MediaItem>>)
    }

    /** Returns the future's value if it completed normally, else null. */
    private fun <T> Future<T>.getFutureResult(): T? {
        return try {
            // Checking isDone first means get never blocks; a future that is not finished yields
            // null.
            if (isDone && !isCancelled) get() else null
        } catch (e: ExecutionException) {
            // All four caught types log a warning and yield null, and any other exception
            // propagates to the caller.
            Timber.w(e, "controller was released")
            null
        } catch (e: InterruptedException) {
            Timber.w(e, "controller was released")
            null
        } catch (e: SecurityException) {
            Timber.w(e, "controller was released")
            null
        } catch (e: CancellationException) {
            Timber.w(e, "controller was released")
            null
        }
    }

    private fun setAndPlayItems(items: List<MediaItem>, browser: MediaBrowser, tappedMediaId: String) {
        // Example: with media ids [a, b, c], tapping "c" gives index 2, while an unknown id gives
        // -1 and falls back to 0, as does an empty list.
        val index = items.indexOfFirst { it.mediaId == tappedMediaId }.takeIf { it != -1 } ?: 0
        // C.TIME_UNSET starts playback at the chosen item's default position.
        browser.setMediaItems(items, index, C.TIME_UNSET)
        // prepare comes before play so the player loads the new list before it starts.
        browser.prepare()
        browser.play()
    }
}
