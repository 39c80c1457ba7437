package uk.co.valroro.feature.image.domain

/** An image in its sizes, smallest first. */
data class Image(val versions: List<ImageVersion>) {

    /**
     * The smallest version that covers [width] x [height], or the largest one when none does;
     * null only for an image without versions.
     */
    fun versionFor(width: Int, height: Int): ImageVersion? =
        versions.firstOrNull { it.width >= width && it.height >= height } ?: versions.lastOrNull()
}
