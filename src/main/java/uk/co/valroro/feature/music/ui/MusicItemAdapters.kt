/*
 * One generic list adapter draws both album and track rows from the music_item layout. The bind
 * function turns each item into a Row, which onBindViewHolder copies onto the views, while the
 * click callback gets the item itself. The albums and tracks factories fix the bind function for
 * each item type.
 */
package uk.co.valroro.feature.music.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicTrack

/** One row per item: its image, title, a second line, and the lock mark of subscriber content. */
class MusicItemAdapter<T : WithEntityId>(
    private val bind: (T) -> Row,
    private val onClick: (T) -> Unit,
) : ListAdapter<T, MusicItemAdapter.ViewHolder>(ById()) {

    data class Row(val image: Image?, val title: String, val subtitle: String?, val locked: Boolean)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(AppR.layout.music_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val row = bind(item)
        ImageLoader().load(holder.image).load { it.setImage(row.image) }
        holder.title.text = row.title
        holder.subtitle.text = row.subtitle
        /**
         * Tracks always pass null, so their second line is gone, and an album whose artist is
         * blank hides it as well.
         */
        holder.subtitle.visibility = if (row.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.lock.visibility = if (row.locked) View.VISIBLE else View.GONE
        /**
         * Set again on every bind, so a recycled holder calls back with the item now at its
         * position.
         */
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(AppR.id.music_item_image)
        val title: TextView = view.findViewById(AppR.id.music_item_title)
        val subtitle: TextView = view.findViewById(AppR.id.music_item_subtitle)
        val lock: View = view.findViewById(AppR.id.music_item_lock)
    }

    /**
     * Rows with the same id count as the same row, so an album whose title changes is redrawn in
     * place rather than removed and inserted. Contents are compared with equals.
     */
    private class ById<T : WithEntityId> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }

    companion object {
        fun albums(onClick: (MusicAlbum) -> Unit) =
            MusicItemAdapter<MusicAlbum>({ Row(it.cover, it.title, it.artist, it.locked) }, onClick)

        /**
         * Track rows have no second line because their subtitle is always null.
         */
        fun tracks(onClick: (MusicTrack) -> Unit) =
            MusicItemAdapter<MusicTrack>({ Row(it.thumbnail, it.title, null, it.locked) }, onClick)
    }
}
