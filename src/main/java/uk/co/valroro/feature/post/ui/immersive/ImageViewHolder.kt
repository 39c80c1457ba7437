/*
 * Shows one immersive page image loaded by Glide and keeps the bound element, so that a tap can
 * report its url later. onImageClick reads that element and ignores a tap made before the first
 * bind.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener

/** An immersive page's image; a tap on it hands its address to [onImageClicked] (the image viewer). */
class ImageViewHolder(private val image: ImageView, private val onImageClicked: (String) -> Unit) : RecyclerView.ViewHolder(image) {

    private var element: VerticalPost.Image? = null

    init {
        // With a width that matches its parent and a height that wraps, the image keeps its aspect
        // ratio.
        image.adjustViewBounds = true
        image.setOnClickListener(ViewClickListener(this, 7))
    }

    fun bind(element: VerticalPost.Image) {
        this.element = element
        Glide.with(image).load(element.url).into(image)
    }

    companion object {
        @JvmStatic
        fun onImageClick(holder: ImageViewHolder, view: View) {
            holder.element?.let { holder.onImageClicked(it.url) }
        }
    }
}
