/*
 * Toggles a bookmark on the server and emits its new state. invoke reads the current state from
 * isBookmarked, and setBookmarked picks a deferred removal or add. Each deferred Completable goes
 * through a companion function back into a private request builder that calls BookmarkApi. A
 * failed check or request is emitted as an error instead of a state.
 */
package uk.co.valroro.feature.bookmark.data

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkExt.id
import uk.co.valroro.feature.bookmark.domain.BookmarkExt.type
import uk.co.valroro.feature.bookmark.domain.BookmarkType
import uk.co.valroro.feature.bookmark.domain.IsBookmarked
import uk.co.valroro.feature.bookmark.domain.ToggleBookmark

class NetworkToggleBookmark @Inject constructor(
    private val isBookmarked: IsBookmarked,
    private val apiProvider: Provider<BookmarkApi>
) : ToggleBookmark {

    /**
     * Resolved through the provider on every access, so the API is obtained when a request is
     * built, not when this class is constructed.
     */
    private val bookmarkApi: BookmarkApi
        get() = apiProvider.get()

    override fun invoke(bookmark: Bookmark): Single<Boolean> =
        isBookmarked(bookmark).flatMap {
            // Example: a currentState of true leads to a removal and emits false.
            currentState -> setBookmarked(bookmark, currentState)
        }

    private fun setBookmarked(bookmark: Bookmark, currentState: Boolean): Single<Boolean> =
        if (currentState) {
            // andThen emits the new state only after the request completes.
            createRemoveCompletable(bookmark)
                .andThen(Single.just(false))
        } else {
            createAddCompletable(bookmark)
                .andThen(Single.just(true))
        }

    private fun createAddCompletable(bookmark: Bookmark): Completable =
        Completable.defer {
            // Deferred so the request is built on each subscription, not when the toggle is
            // assembled.
            addBookmark(bookmark, this)
        }

    /**
     * Deferred removal of a bookmark by its id and type.
     */
    private fun createRemoveCompletable(bookmark: Bookmark): Completable =
        Completable.defer {
            removeBookmark(bookmark, this)
        }

    private fun addBookmarkRequest(bookmark: Bookmark): CompletableSource {
        val id = bookmark.id
        val type = bookmark.type
        val bodyObject = BookmarkApi.Bookmark(type.rawValue, id)
        return bookmarkApi.addBookmark(bodyObject)
    }

    /**
     * Deletes a bookmark by its id and type.
     */
    private fun removeBookmarkRequest(bookmark: Bookmark): Completable {
        val id = bookmark.id
        val type = bookmark.type
        // Locale.US keeps the lowercased path independent of the device locale.
        val path = type.rawValue.lowercase(Locale.US)
        return when (type) {
            BookmarkType.FOLDER -> bookmarkApi.deleteBookmark(path, id)
            BookmarkType.POST -> bookmarkApi.deleteBookmark(path, id)
        }
    }

    /**
     * Called from the defer lambdas with the instance that owns the request builders.
     */
    companion object {
        /** The deferred add and removal (BookmarkToggleCallable's cases 0 and 1). */
        @JvmStatic
        fun addBookmark(bookmark: Bookmark, toggle: NetworkToggleBookmark): CompletableSource = toggle.addBookmarkRequest(bookmark)

        @JvmStatic
        fun removeBookmark(bookmark: Bookmark, toggle: NetworkToggleBookmark): CompletableSource = toggle.removeBookmarkRequest(bookmark)
    }
}
