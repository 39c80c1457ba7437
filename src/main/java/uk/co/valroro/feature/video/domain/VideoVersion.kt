/*
 * Immutable record of one video rendition's nullable URLs and its pixel size.
 */
package uk.co.valroro.feature.video.domain

import androidx.annotation.Keep

@Keep
data class VideoVersion(
    val baseUrl: String?,
    val thumbnailUrl: String?,
    val width: Int,
    val height: Int
)
