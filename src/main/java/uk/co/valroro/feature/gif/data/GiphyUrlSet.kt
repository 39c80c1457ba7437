package uk.co.valroro.feature.gif.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A GIF's renditions by Giphy's names ("original", "fixed_width", "downsized", ...). */
@Parcelize
data class GiphyUrlSet(
    val renditions: Map<String, GiphyImage>
) : Parcelable {
    /** The full-size GIF. */
    fun mainImage(): GiphyImage? = renditions[ORIGINAL]

    /** A lighter rendition for lists. */
    fun alternateImage(): GiphyImage? = renditions[FIXED_WIDTH] ?: renditions[DOWNSIZED]

    /** Whatever is left when the others are missing. */
    fun fallbackImage(): GiphyImage? = renditions[PREVIEW_GIF] ?: renditions.values.firstOrNull()

    companion object {
        const val ORIGINAL = "original"
        const val FIXED_WIDTH = "fixed_width"
        const val DOWNSIZED = "downsized"
        const val PREVIEW_GIF = "preview_gif"
    }
}
