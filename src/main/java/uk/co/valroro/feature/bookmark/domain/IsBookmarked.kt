/*
 * Asks whether an item is saved; NetworkIsBookmarked answers from the server.
 */
package uk.co.valroro.feature.bookmark.domain

import io.reactivex.Single

interface IsBookmarked {
    operator fun invoke(bookmark: Bookmark): Single<Boolean>
}
