package uk.co.valroro.feature.image.domain

/** One size of an image. */
data class ImageVersion(
    val url: String,
    val width: Int,
    val height: Int
) {
    /** Width over height; 1 when a side is unknown. */
    val aspectRatio: Float get() = if (width > 0 && height > 0) width.toFloat() / height else 1f
}
