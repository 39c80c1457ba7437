package uk.co.valroro.feature.post.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.theme.ColorFamily

/** The card the home carousels show: an image, a title and a line under it. */
internal class HomeCard(context: Context, colors: ColorFamily, width: Int, imageHeight: Int) {
    private val margin = (8 * context.resources.displayMetrics.density).toInt()

    val image = ImageView(context).apply {
        layoutParams = LinearLayout.LayoutParams(width, imageHeight)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundColor(colors.primaryColor)
    }
    val title = TextView(context).apply {
        setTextColor(colors.textColor)
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }
    val subtitle = TextView(context).apply {
        setTextColor(colors.textColor)
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, 0, 0, margin)
        }
        setBackgroundColor(colors.backgroundColor)
        addView(image)
        addView(title)
        addView(subtitle)
    }

    fun bind(title: CharSequence?, subtitle: CharSequence?, imageUrl: String?) {
        this.title.text = title
        this.subtitle.text = subtitle
        if (imageUrl != null) {
            Glide.with(image).load(imageUrl).into(image)
        } else {
            Glide.with(image).clear(image)
        }
    }

    companion object {
        /** Width and height of a card whose width is [fraction] of the screen and whose image is [ratio] of that. */
        fun size(context: Context, fraction: Float, ratio: Float): Pair<Int, Int> {
            val width = (context.resources.displayMetrics.widthPixels * fraction).toInt()
            return width to (width * ratio).toInt()
        }
    }
}
