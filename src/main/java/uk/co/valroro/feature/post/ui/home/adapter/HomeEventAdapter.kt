package uk.co.valroro.feature.post.ui.home.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener
import uk.co.valroro.feature.theme.ColorFamily

/** The upcoming events carousel: name, start date and first image of each event. */
class HomeEventAdapter(
    private val context: Context,
    private val colors: ColorFamily,
    private val onEventClicked: (Event) -> Unit,
) : PagingDataAdapter<Event, HomeEventAdapter.ViewHolder>(Diff) {

    /** A tap on the card hands its event over. */
    class ViewHolder internal constructor(internal val card: HomeCard, private val onEventClicked: (Event) -> Unit) : RecyclerView.ViewHolder(card.root) {
        internal var event: Event? = null

        companion object {
            @JvmStatic
            fun onItemClick(holder: ViewHolder, view: View) {
                holder.event?.let(holder.onEventClicked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val (width, height) = shimmerSize(context)
        return ViewHolder(HomeCard(parent.context, colors, width, height / 2), onEventClicked).also { it.card.root.setOnClickListener(ViewClickListener(it, 4)) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = getItem(position) ?: return
        val date = DateUtils.formatDateTime(
            context,
            event.startDate.toEpochMilli(),
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME,
        )
        val size = holder.card.image.layoutParams.width
        holder.card.bind(event.name, date, event.images.firstOrNull()?.versionFor(size, size)?.url)
        holder.event = event
    }

    private object Diff : DiffUtil.ItemCallback<Event>() {
        override fun areItemsTheSame(oldItem: Event, newItem: Event) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Event, newItem: Event) = oldItem == newItem
    }

    companion object {
        fun shimmerSize(context: Context): Pair<Int, Int> = HomeCard.size(context, 0.7f, 0.7f)
    }
}
