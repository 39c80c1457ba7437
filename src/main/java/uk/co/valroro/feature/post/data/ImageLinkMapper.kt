package uk.co.valroro.feature.post.data

import javax.inject.Inject
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion

/** An image known only by its link (a GIF's or an uploaded picture's address): one version, of the size given (0 when unknown). */
class ImageLinkMapper @Inject constructor() {
    fun map(url: String, width: Int?, height: Int?): Image = Image(listOf(ImageVersion(url, width ?: 0, height ?: 0)))
}
