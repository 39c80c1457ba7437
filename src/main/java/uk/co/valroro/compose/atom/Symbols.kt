package uk.co.valroro.compose.atom

import androidx.compose.ui.graphics.vector.ImageVector
import uk.co.valroro.compose.atom.icon.arrow

/** Navigation symbols drawn from the app's icons (atom/icon). */
object Symbols {
    /** The left chevron of the back button. */
    val back: ImageVector get() = arrow
}
