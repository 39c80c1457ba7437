package uk.co.valroro.feature.post.ui.widgets.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener

/** A post's one image, half the screen's width high; a tap reports it to [onMediaClicked]. */
class MediaWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var onMediaClicked: (PostMedia) -> Unit = {}

    private var media: PostMedia? = null
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val height = resources.displayMetrics.widthPixels / 2

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, height))
        image.setOnClickListener(ViewClickListener(this, 15))
    }

    /** Shows [media], or nothing (and the widget goes) without one. */
    fun bind(media: PostMedia?) {
        this.media = media
        val url = media?.image?.versionFor(height, height)?.url
        visibility = if (url == null) GONE else VISIBLE
        if (url != null) Glide.with(image).load(url).into(image) else Glide.with(image).clear(image)
    }

    companion object {
        @JvmStatic
        fun onMediaClick(widget: MediaWidget, view: View) {
            widget.media?.let(widget.onMediaClicked)
        }

        /** The card's image is loaded (ArtworkLoadCallback 1); Glide sets it itself, so nothing more is done. */
        @JvmStatic
        fun onResourceReady(
            widget: MediaWidget, data: MediaData, resource: Any?, model: Any?, target: Target<*>, dataSource: DataSource, isFirstResource: Boolean,
        ): Any = false
    }
}
