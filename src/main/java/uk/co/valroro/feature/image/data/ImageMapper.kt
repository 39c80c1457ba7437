package uk.co.valroro.feature.image.data

import javax.inject.Inject
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion

class ImageMapper @Inject constructor() {

    /**
     * Keeps the versions that have a URL, smallest first; null when none has, so callers fall
     * back to their placeholder.
     */
    fun map(dto: ImageDto): Image? {
        val versions = dto.versions.orEmpty().values.mapNotNull { version ->
            val url = version?.readBaseUrl() ?: return@mapNotNull null
            ImageVersion(url = url, width = version.width ?: 0, height = version.height ?: 0)
        }
        return versions.takeIf { it.isNotEmpty() }?.let { Image(it.sortedBy(ImageVersion::width), dto.id) }
    }
}
