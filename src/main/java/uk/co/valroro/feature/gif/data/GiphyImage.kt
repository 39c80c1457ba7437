/*
 * One parcelable image entry with nullable url, webp and mp4 links; width, height and size default
 * to 0.
 */
package uk.co.valroro.feature.gif.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiphyImage(
  val url: String?,
  val width: Int = 0,
  val height: Int = 0,
  val size: Int = 0,
  val webp: String? = null,
  val mp4: String? = null
): Parcelable
