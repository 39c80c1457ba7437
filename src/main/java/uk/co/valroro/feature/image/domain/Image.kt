package uk.co.valroro.feature.image.domain

/** An image in its sizes, smallest first; [id] is the server's (what an edit of its post sends to keep it). */
data class Image(val versions: List<ImageVersion>, val id: String? = null) {

    /**
     * The smallest version that covers [width] x [height], or the largest one when none does;
     * null only for an image without versions.
     */
    fun versionFor(width: Int, height: Int): ImageVersion? =
        versions.firstOrNull { it.width >= width && it.height >= height } ?: versions.lastOrNull()
}
