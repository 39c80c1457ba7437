/*
 * Holds one GIF's id, URL and optional image set, and picks a single image URL from that set by a
 * fixed fallback order.
 */
package uk.co.valroro.feature.gif.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

@Parcelize
data class GifResult(
  override val id: String,
  val url: String,
  val images: GiphyUrlSet? = null
) : Parcelable, WithEntityId {

  /**
   * Tries main webp, main url, alternate webp, then fallback url and fallback webp; null when
   * images is null or none of these is set.
   */
  val bestUrl: String?
    get() = findSecondaryUrl() ?: findPrimaryUrl() ?: findTertiaryUrl()

  private fun findPrimaryUrl(): String? {
    return images?.alternateImage()?.webp ?:
      images?.mainImage()?.url
  }

  private fun findSecondaryUrl(): String? {
    return images?.mainImage()?.webp ?:
      images?.mainImage()?.url
  }

  private fun findTertiaryUrl(): String? {
    return images?.fallbackImage()?.url ?:
      images?.fallbackImage()?.webp
  }

}
