package uk.co.valroro.feature.image.ui

import android.content.Context
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion

object ImageExt {

    /** The smallest version at least [widthDp] wide on this screen, else the largest there is. */
    fun selectVersion(image: Image, context: Context, widthDp: Float): ImageVersion? =
        image.versionFor((widthDp * context.resources.displayMetrics.density).toInt(), 0)
}
