/*
 * Turns a Giphy search or trending response into GifResult items, keeping each usable rendition by
 * its Giphy name.
 */
package uk.co.valroro.feature.gif.data

import javax.inject.Inject

class GiphyConverter @Inject constructor() {
    /** GIFs without an id or a page URL are dropped, and renditions without a URL. */
    fun convert(dto: GiphySearchResultDto): List<GifResult> =
        dto.data.orEmpty().mapNotNull { gif ->
            val id = gif.id?.takeIf(String::isNotBlank) ?: return@mapNotNull null
            val url = gif.url?.takeIf(String::isNotBlank) ?: return@mapNotNull null
            // Each map entry is destructured into its rendition name and image; a width, height or
            // size that does not parse, such as "200px", becomes 0.
            val renditions = gif.images.orEmpty().mapNotNull { (name, image) ->
                image.url?.takeIf(String::isNotBlank)?.let { imageUrl ->
                    name to GiphyImage(
                        url = imageUrl,
                        width = image.width?.toIntOrNull() ?: 0,
                        height = image.height?.toIntOrNull() ?: 0,
                        size = image.size?.toIntOrNull() ?: 0,
                        webp = image.webp,
                        mp4 = image.mp4
                    )
                }
            }.toMap()
            // When no rendition has a URL, the URL set is null rather than an empty GiphyUrlSet.
            GifResult(id, url, GiphyUrlSet(renditions).takeIf { renditions.isNotEmpty() })
        }
}
