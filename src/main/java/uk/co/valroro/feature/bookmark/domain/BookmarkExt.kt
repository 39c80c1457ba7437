/*
 * Derives a bookmark's id and BookmarkType from whether it is a Folder or a Post. For any other
 * Bookmark both properties throw UnsupportedOperationException, which the OrNull variants turn
 * into null.
 */
package uk.co.valroro.feature.bookmark.domain

import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.post.domain.Post

object BookmarkExt {
    fun Bookmark.getIdOrNull(): String? = try {
        id
    } catch (e: UnsupportedOperationException) {
        null
    }

    fun Bookmark.getTypeOrNull(): BookmarkType? = try {
        type
    } catch (e: UnsupportedOperationException) {
        null
    }

    /** The id the bookmark state events carry (BookmarkViewModel). */
    fun uniqueId(bookmark: Bookmark): String = bookmark.id

    /**
     * Inside each branch the smart cast makes id resolve to the Folder or Post member, which takes
     * precedence over this extension.
     */
    val Bookmark.id: String
        get() = when (this) {
            is Folder -> id
            is Post -> id
            else -> throw UnsupportedOperationException("Unsupported bookmark type: ${this}")
        }

    val Bookmark.type: BookmarkType
        get() = when (this) {
            is Folder -> BookmarkType.FOLDER
            is Post -> BookmarkType.POST
            else -> throw UnsupportedOperationException("Unsupported bookmark type: ${this}")
        }
}
