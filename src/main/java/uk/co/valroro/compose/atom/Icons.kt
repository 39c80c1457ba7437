/*
 * Gathers the app's own vector icons in one object, so callers write Icons.play or
 * Icons.Filled.visibility. Every property is a getter that forwards to a definition in the icon
 * package on each read, so any caching happens in those definitions.
 */
package uk.co.valroro.compose.atom

import androidx.compose.ui.graphics.vector.ImageVector
import uk.co.valroro.compose.atom.icon.Link
import uk.co.valroro.compose.atom.icon.Lock
import uk.co.valroro.compose.atom.icon.Photo
import uk.co.valroro.compose.atom.icon.Play
import uk.co.valroro.compose.atom.icon.Ribbon
import uk.co.valroro.compose.atom.icon.getWarningFilled
import uk.co.valroro.compose.atom.icon.getWarningTriangleFilled

/** The app's own vector icons (atom/icon). */
object Icons {
    /**
     * Fully qualified because a bare article here would resolve to this property itself and
     * recurse.
     */
    val article: ImageVector get() = uk.co.valroro.compose.atom.icon.article
    val audio: ImageVector get() = uk.co.valroro.compose.atom.icon.audio
    val document: ImageVector get() = uk.co.valroro.compose.atom.icon.document
    val folder: ImageVector get() = uk.co.valroro.compose.atom.icon.folder
    val link: ImageVector get() = Link
    val lock: ImageVector get() = Lock
    val photo: ImageVector get() = Photo
    val play: ImageVector get() = Play
    val ribbon: ImageVector get() = Ribbon

    object Filled {
        val warningFilled: ImageVector get() = getWarningFilled()
        val warningTriangleFilled: ImageVector get() = getWarningTriangleFilled()
        /**
         * Visibility and VisibilityOff are lazy, so the first read builds the vector and later
         * reads return that instance.
         */
        val visibility: ImageVector get() = uk.co.valroro.compose.atom.icon.Visibility
        val visibilityOff: ImageVector get() = uk.co.valroro.compose.atom.icon.VisibilityOff
    }
}
