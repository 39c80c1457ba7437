/*
 * Builds a vertical pager in which each page is a nested RecyclerView of one post's VerticalPost
 * elements. submit replaces every page and redraws them all, and each page bind installs a fresh
 * ElementsAdapter. That inner adapter picks a holder by element type: images and headers get their
 * own holders, and the action button gets a WebHolder around a FrameLayout with a Button. Every
 * other element gets a bare FrameLayout, whose TextView is rebuilt on each bind. Taps go to
 * navigationHandler, deeplink or onPostClicked, and a caller may replace onPostClicked.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.video.domain.VideoRepository

/**
 * The immersive wall's vertical pager: one page per post, listing its elements; a video element
 * opens the video player, an image the image viewer, the action button its link (then the page
 * scrolls back to its top).
 */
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
        val page = RecyclerView(parent.context).apply {
            layoutManager = LinearLayoutManager(parent.context)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // 24 dp converted to pixels; a density of 2.0 gives 48 px of padding on each side.
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return ViewHolder(page)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates a RecyclerView as the page
        // view.
        val page = holder.itemView as RecyclerView
        // The page's own layout manager is handed down so that WebHolder can scroll this page.
        page.adapter = ElementsAdapter(pages[position], page.layoutManager as LinearLayoutManager)
    }

    /**
     * A post's page: its elements top to bottom; the action button's element is a [WebHolder], an
     * image an [ImageViewHolder], the header a [PostElementHeaderHolder]; a tap on the others opens the post.
     */
    private inner class ElementsAdapter(
        private val elements: List<VerticalPost>,
        private val layoutManager: LinearLayoutManager,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = elements.size

        /**
         * Title, Text and Video all fall to TYPE_ELEMENT and share the plain frame holder.
         */
        override fun getItemViewType(position: Int) = when (elements[position]) {
            is PostElementWeb -> TYPE_WEB
            is VerticalPost.Image -> TYPE_IMAGE
            is VerticalPost.Header -> TYPE_HEADER
            else -> TYPE_ELEMENT
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The image viewer gets a one-item list and starts at index 0.
            if (viewType == TYPE_IMAGE) return ImageViewHolder(ImageView(parent.context).apply { layoutParams = size }) { url ->
                navigationHandler.openImageViewer(listOf(url), 0)
            }
            if (viewType == TYPE_HEADER) return PostElementHeaderHolder(TextView(parent.context).apply { layoutParams = size }) { onPostClicked(it) }
            val frame = FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Plain element frames stay empty here; their content is added on bind.
            if (viewType != TYPE_WEB) return object : RecyclerView.ViewHolder(frame) {}
            val holder = WebHolder(frame, layoutManager, deeplink, analyticsClient, navigationHandler)
            // The Button is the frame's only child, which is why bind reads it back at index 0.
            frame.addView(Button(parent.context).apply { setOnClickListener { holder.onActionClick() } })
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val element = elements[position]
            // getItemViewType pairs these holder and element types, so a matching pair returns
            // early.
            if (holder is ImageViewHolder && element is VerticalPost.Image) return holder.bind(element)
            if (holder is PostElementHeaderHolder && element is VerticalPost.Header) return holder.bind(element)
            val frame = holder.itemView as FrameLayout
            if (holder is WebHolder && element is PostElementWeb) {
                holder.setPostElementWeb(element)
                (frame.getChildAt(0) as Button).text = element.title
                return
            }
            // A plain frame may be recycled for a different element, so its old view is removed
            // before the new one is added. Child 0 is then the view just added.
            frame.removeAllViews()
            frame.addView(when (element) {
                is VerticalPost.Video -> TextView(frame.context).apply {
                    setText(R.string.post_video_play)
                    setOnClickListener { navigationHandler.navigateToVideoPlayer(element.videoId, element.title, element.postId) }
                }
                else -> TextView(frame.context).apply {
                    // Elements other than Title and Text get no text.
                    text = when (element) {
                        is VerticalPost.Title -> element.title
                        is VerticalPost.Text -> element.text
                        else -> null
                    }
                }
            })
            // A Video keeps the listener that opens the player; every other element opens its
            // post.
            if (element !is VerticalPost.Video) frame.getChildAt(0).setOnClickListener { onPostClicked(element.postId) }
        }
    }

    private companion object {
        const val TYPE_ELEMENT = 0
        const val TYPE_WEB = 1
        const val TYPE_IMAGE = 2
        const val TYPE_HEADER = 3
    }

    /** One post's page; [attachedChild] is the view holder of its content on screen now. */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var attachedChild: RecyclerView.ViewHolder? = null

        companion object {
            /** A pull runs the wrapped refresh (PredicateMapper default). */
            @JvmStatic
            fun invokeRefresh(function: () -> Any?) {
                // Runs the function and drops its result.
                function()
            }

            @JvmStatic
            fun onViewAttached(holder: ViewHolder, child: RecyclerView.ViewHolder) {
                holder.attachedChild = child
            }
        }
    }
}
