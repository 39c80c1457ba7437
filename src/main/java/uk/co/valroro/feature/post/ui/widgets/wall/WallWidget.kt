package uk.co.valroro.feature.post.ui.widgets.wall

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.theme.ColorFamily

/**
 * One post card of a feed: author and group, title, text, first image, and the like and comment
 * counters. A tap on the like counter calls [onLikeClicked], on the image [onImageClicked], on the
 * comment counter or the card [onPostClicked].
 */
class WallWidget(context: Context) : LinearLayout(context) {

    var onPostClicked: (Post) -> Unit = {}
    var onLikeClicked: (Post) -> Unit = {}
    var onImageClicked: (Post) -> Unit = {}

    private val colors = ColorFamily.Post.getOrCreate(context)
    private val padding = (12 * resources.displayMetrics.density).toInt()

    private val header = text(maxLines = 1)
    private val title = text(maxLines = 2).apply { textSize = 17f }
    private val body = text(maxLines = 6)
    private val image = ImageView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.widthPixels / 2)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    val likeButton = text(maxLines = 1)
    val commentButton = text(maxLines = 1)

    private var post: Post? = null

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(colors.backgroundColor)
        val footer = LinearLayout(context).apply {
            orientation = HORIZONTAL
            likeButton.setPadding(0, padding / 2, padding * 2, 0)
            commentButton.setPadding(0, padding / 2, 0, 0)
            addView(likeButton)
            addView(commentButton)
        }
        addView(header)
        addView(title)
        addView(body)
        addView(image)
        addView(footer)
        setOnClickListener { post?.let(onPostClicked) }
        commentButton.setOnClickListener { post?.let(onPostClicked) }
        likeButton.setOnClickListener { post?.let(onLikeClicked) }
        image.setOnClickListener { post?.let(onImageClicked) }
    }

    fun bind(post: Post) {
        this.post = post
        header.text = listOfNotNull(post.author?.getNameForDisplay(), post.groupName).joinToString(" · ")
        title.text = post.title.orEmpty()
        title.visibility = if (post.title.isNullOrBlank()) GONE else VISIBLE
        body.text = post.text
        val url = post.images.firstOrNull()?.versionFor(image.layoutParams.height, image.layoutParams.height)?.url
        image.visibility = if (url == null) GONE else VISIBLE
        if (url != null) Glide.with(image).load(url).into(image) else Glide.with(image).clear(image)
        likeButton.text = post.likesCount.toString()
        likeButton.setTextColor(if (post.liked) colors.tintColor else colors.textColor)
        likeButton.isSelected = post.liked
        commentButton.text = post.commentsCount.toString()
        commentButton.visibility = if (post.commentsEnabled) VISIBLE else GONE
    }

    private fun text(maxLines: Int) = TextView(context).apply {
        setTextColor(colors.textColor)
        this.maxLines = maxLines
        ellipsize = TextUtils.TruncateAt.END
    }
}
