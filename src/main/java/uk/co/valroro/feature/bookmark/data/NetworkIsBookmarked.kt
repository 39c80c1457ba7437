/*
 * Answers whether an item is saved by asking the server, on each subscription, with the item's
 * type and id, then unwraps the flag in the response.
 */
package uk.co.valroro.feature.bookmark.data

import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkExt.id
import uk.co.valroro.feature.bookmark.domain.BookmarkExt.type
import uk.co.valroro.feature.bookmark.domain.IsBookmarked

class NetworkIsBookmarked @Inject constructor(
    private val apiProvider: Provider<BookmarkApi>
) : IsBookmarked {
    override fun invoke(bookmark: Bookmark): Single<Boolean> = Single.defer {
        // Lower-cased with Locale.US, so "Post" becomes "post" whatever the device locale.
        apiProvider.get().isBookmarked(bookmark.type.rawValue.lowercase(Locale.US), bookmark.id)
    }.map(::mapBookmarked)

    companion object {
        // The answer is the response's bookmarked flag as sent.
        @JvmStatic
        fun mapBookmarked(answer: BookmarkApi.Bookmarked): Boolean = answer.bookmarked

        /** A failed check is logged; the caller still gets the error. */
        @JvmStatic
        fun onBookmarkedError(error: Throwable) {
            Timber.w(error, "Checking the saved state failed")
        }
    }
}
