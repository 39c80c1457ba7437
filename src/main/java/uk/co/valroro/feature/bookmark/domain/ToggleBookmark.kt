package uk.co.valroro.feature.bookmark.domain

import io.reactivex.Single

/** Saves or unsaves an item; answers whether it is saved afterwards. */
interface ToggleBookmark {
    operator fun invoke(bookmark: Bookmark): Single<Boolean>
}
