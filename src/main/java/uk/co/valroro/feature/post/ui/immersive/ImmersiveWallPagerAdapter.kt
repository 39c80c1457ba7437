package uk.co.valroro.feature.post.ui.immersive

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.video.domain.VideoRepository

/** The immersive wall's vertical pager: one page per post; a video element opens the video player. */
class ImmersiveWallPagerAdapter @Inject constructor(
    private val analyticsClient: AnalyticsClient,
    private val deeplink: OpenDeeplink,
    private val videoRepository: VideoRepository,
    private val navigationHandler: INavigationHandler,
) : RecyclerView.Adapter<ImmersiveWallPagerAdapter.ViewHolder>() {

    private var pages: List<List<VerticalPost>> = emptyList()

    /** A tap on a page opens its post. */
    var onPostClicked: (String) -> Unit = navigationHandler::navigateToPostDetails

    fun submit(pages: List<List<VerticalPost>>) {
        this.pages = pages
        notifyDataSetChanged()
    }

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val page = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return ViewHolder(page)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val page = holder.itemView as LinearLayout
        val elements = pages[position]
        page.removeAllViews()
        elements.forEach { element ->
            page.addView(when (element) {
                is VerticalPost.Image -> ImageView(page.context).also { Glide.with(it).load(element.url).into(it) }
                is VerticalPost.Video -> TextView(page.context).apply {
                    setText(R.string.post_video_play)
                    setOnClickListener { navigationHandler.navigateToVideoPlayer(element.videoId, element.title) }
                }
                else -> TextView(page.context).apply {
                    text = when (element) {
                        is VerticalPost.Header -> listOfNotNull(element.author, element.group).joinToString(" · ")
                        is VerticalPost.Title -> element.title
                        is VerticalPost.Text -> element.text
                        else -> null
                    }
                }
            })
        }
        page.setOnClickListener { elements.firstOrNull()?.let { onPostClicked(it.postId) } }
    }

    /** One post's page; [attachedChild] is the view holder of its content on screen now. */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var attachedChild: RecyclerView.ViewHolder? = null

        companion object {
            @JvmStatic
            fun onViewAttached(holder: ViewHolder, child: RecyclerView.ViewHolder) {
                holder.attachedChild = child
            }
        }
    }
}
