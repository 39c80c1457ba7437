/*
 * Shows a profile's badges as a horizontal row of icons and stays hidden until at least one badge
 * arrives. setBadges keeps the list in the widget, for a tap beside the icons, and hands it to
 * BadgeAdapter, which rebinds every row. The RecyclerView is built only when list is first read,
 * which setBadges does, so the widget has no child before then. Each ViewHolder keeps the badge it
 * last bound, so a tap reports that badge rather than a position.
 */
package uk.co.valroro.feature.post.ui.widgets.account

import android.content.Context
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener
import uk.co.valroro.feature.post.ui.details.LambdaDispatcher
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedShareAction

/**
 * A member's badges on their profile, a row of their icons; [onBadgeClick] hears the badge tapped
 * (a tap beside the icons: the first one).
 */
class BadgesSectionWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Starts as a no-op. onBadgeSelected reads this property when it is called, so a handler
     * assigned later is the one that runs.
     */
    var onBadgeClick: (Badge) -> Unit = {}

    /**
     * The widget's own copy, read by onViewClick; empty until setBadges runs.
     */
    private var badges: List<Badge> = emptyList()

    /** The row, built when the first badges come. */
    @Suppress("UNCHECKED_CAST")
    private val list by lazy(ScheduledFeedShareAction(3, context, this) as () -> RecyclerView)

    init {
        // Hidden at first, so a profile that never gets badges takes no space.
        visibility = GONE
        setOnClickListener(ViewClickListener(this, 11))
    }

    /**
     * The first call builds the RecyclerView through list, and the cast relies on buildBadges
     * having given it a BadgeAdapter.
     */
    fun setBadges(badges: List<Badge>) {
        this.badges = badges
        (list.adapter as BadgeAdapter).submit(badges)
        // An empty list hides the section again, even after badges were shown.
        visibility = if (badges.isEmpty()) GONE else VISIBLE
    }

    /** The icons of the badges; a tap hands the badge to [onBadgeClick]. */
    class BadgeAdapter(private val onBadgeClick: (Badge) -> Unit) : RecyclerView.Adapter<BadgeAdapter.ViewHolder>() {
        private var badges: List<Badge> = emptyList()

        fun submit(badges: List<Badge>) {
            this.badges = badges
            // Rebinds every row without diffing, so changes are not animated.
            notifyDataSetChanged()
        }

        /** One badge's icon, drawn from its picture once loaded. */
        class ViewHolder(val icon: ImageView, private val onBadgeClick: (Badge) -> Unit) : RecyclerView.ViewHolder(icon) {
            /**
             * Null until the holder is bound, and a tap then reports nothing.
             */
            var badge: Badge? = null

            companion object {
                @JvmStatic
                fun onPictureLoaded(holder: ViewHolder, picture: Picture) {
                    holder.icon.setImageDrawable(PictureDrawable(picture))
                }

                @JvmStatic
                fun onBadgeClick(holder: ViewHolder, view: View) {
                    holder.badge?.let(holder.onBadgeClick)
                }
            }
        }

        override fun getItemCount() = badges.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // 40 dp in pixels, truncated: a density of 1.5 gives 60 px and 2.0 gives 80 px.
            val size = (40 * parent.resources.displayMetrics.density).toInt()
            val icon = ImageView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(size, size) }
            // The listener is set once per holder rather than per bind, so a recycled row reads
            // whichever badge is bound now.
            return ViewHolder(icon, onBadgeClick).also { icon.setOnClickListener(ViewClickListener(it, 12)) }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val badge = badges[position]
            holder.badge = badge
            holder.icon.contentDescription = badge.title
            // The ic_badge placeholder shows while the icon loads.
            Glide.with(holder.icon).load(badge.icon?.url).placeholder(R.drawable.ic_badge).into(holder.icon)
        }
    }

    companion object {
        @JvmStatic
        fun onBadgeSelected(widget: BadgesSectionWidget, badge: Badge) = widget.onBadgeClick(badge)

        /** The row of icons, in [widget]; a tap on one goes to [onBadgeSelected]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun buildBadges(context: Context, widget: BadgesSectionWidget): RecyclerView =
            RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = BadgeAdapter(LambdaDispatcher(widget, 7) as (Badge) -> Unit)
                // The row wraps its icons, so a tap beside them reaches the FrameLayout itself.
                widget.addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            }

        /** A tap beside the icons: the first badge. */
        @JvmStatic
        fun onViewClick(widget: BadgesSectionWidget, view: View) {
            // With no badges nothing is reported.
            widget.badges.firstOrNull()?.let(widget.onBadgeClick)
        }
    }
}
