/*
 * Feeds a horizontal row of a post's images. Assigning media swaps in the whole list. Each holder
 * made in onCreateViewHolder is a square ImageView whose click listener is attached once.
 * onBindViewHolder stores the holder's current PostMedia so that listener reports whichever image
 * the holder now shows, then asks Glide for an image version sized to the square.
 */
package uk.co.valroro.feature.post.ui.widgets.wall

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener

/** A post's several images side by side, each a square a third of the screen wide; a tap reports the image to [onMediaClicked]. */
class PostMediaAdapter(private val onMediaClicked: (PostMedia) -> Unit) : RecyclerView.Adapter<PostMediaAdapter.ViewHolder>() {

    var media: List<PostMedia> = emptyList()
        set(value) {
            field = value
            // No diff is computed, so any assignment redraws every row, even an equal list.
            notifyDataSetChanged()
        }

    class ViewHolder(val image: ImageView, val onMediaClicked: (PostMedia) -> Unit) : RecyclerView.ViewHolder(image) {
        var media: PostMedia? = null

        companion object {
            @JvmStatic
            fun onMediaClick(holder: ViewHolder, view: View) {
                // A holder tapped before its first bind has no media, so nothing is reported.
                holder.media?.let(holder.onMediaClicked)
            }
        }
    }

    override fun getItemCount() = media.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // On a screen 1080 pixels wide this gives squares of 360 pixels.
        val size = parent.resources.displayMetrics.widthPixels / 3
        val image = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // A right padding of a twenty-fourth of the side (15 px for a 360 px square) separates
            // neighbouring images and is taken from inside the square.
            setPadding(0, 0, size / 24, 0)
        }
        return ViewHolder(image, onMediaClicked).also { image.setOnClickListener(ViewClickListener(it, 16)) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = media[position]
        holder.media = item
        // The width set in onCreateViewHolder is read back, so the requested version matches the
        // square.
        val size = holder.image.layoutParams.width
        Glide.with(holder.image).load(item.image.versionFor(size, size)?.url).into(holder.image)
    }
}
