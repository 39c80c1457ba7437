/*
 * Binds one GifResult to a list row by loading its bestUrl with Glide. Each image gets a
 * transition name built from the row's position, and a click passes the image view along with the
 * result.
 */
package uk.co.valroro.feature.gif.ui

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.gif.R
import uk.co.valroro.feature.gif.data.GifResult

class GiphyViewHolder(
    itemView: View,
    onClick: (GifResult, View) -> Unit,
) : BaseEndlessListViewHolder2<GifResult, Void>(itemView) {

    private var boundResult: GifResult? = null
    private val imageView: ImageView = itemView.findViewById(R.id.e)

    init {
        itemView.setOnClickListener {
            // The result is read when the click happens, so a reused row reports its latest
            // binding. Before the first bind, a click does nothing.
            boundResult?.let { result ->
                onClick(result, imageView)
            }
        }
    }

    override fun bind(gifResult: GifResult, data: Void?) {
        super.bind(gifResult, data)
        boundResult = gifResult

        val url = gifResult.bestUrl.orEmpty()
        Glide.with(imageView.context)
            .load(url)
            .into(imageView)

        // For example, position 3 gives "zoomy_3".
        imageView.transitionName = "zoomy_$absoluteAdapterPosition"
    }
}
