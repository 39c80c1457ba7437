/*
 * Lays out an EndlessList as one row per record plus at most one footer row, whose type comes from
 * the list's state. setList replaces the whole list and redraws everything. getItemCount,
 * getItemViewType and onBindViewHolder all read that same current list, so the footer appears or
 * vanishes with the state. Subclasses supply only the record view holder.
 */
package uk.co.valroro.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

/**
 * Shows the records of an [EndlessList], followed by a progress row while it loads more and an
 * info row when loading failed.
 */
abstract class BaseEndlessListAdapter2<T : WithEntityId>(
    @LayoutRes private val layoutResId: Int,
    @LayoutRes private val infoLayoutResId: Int,
    @LayoutRes private val progressLayoutResId: Int,
) : RecyclerView.Adapter<BaseEndlessListViewHolder2<T, Void>>() {

    /**
     * Starts as NotReady with no records, so a new adapter shows zero rows until setList is
     * called.
     */
    private var list: EndlessList<T> = EndlessList.NotReady(emptyList())

    abstract fun createItemViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<T, Void>

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: EndlessList<T>) {
        this.list = list
        notifyDataSetChanged()
    }

    private val footerType: Int?
        get() = when (list) {
            is EndlessList.Loading -> TYPE_PROGRESS
            is EndlessList.Error -> TYPE_INFO
            else -> null
        }

    /**
     * For example, 10 records while Loading give 11 rows, with position 10 the progress footer.
     * The same 10 records in any state other than Loading or Error give exactly 10 rows.
     */
    override fun getItemCount(): Int = list.records.size + if (footerType != null) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < list.records.size) TYPE_ITEM else footerType ?: TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEndlessListViewHolder2<T, Void> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PROGRESS -> FooterViewHolder(inflater.inflate(progressLayoutResId, parent, false))
            TYPE_INFO -> FooterViewHolder(inflater.inflate(infoLayoutResId, parent, false))
            else -> createItemViewHolder(inflater.inflate(layoutResId, parent, false), viewType)
        }
    }

    /**
     * Footer positions are skipped, so progress and info rows show their layouts as inflated.
     */
    override fun onBindViewHolder(holder: BaseEndlessListViewHolder2<T, Void>, position: Int) {
        if (position < list.records.size) {
            holder.bind(list.records[position], null)
        }
    }

    private class FooterViewHolder<T>(view: View) : BaseEndlessListViewHolder2<T, Void>(view)

    private companion object {
        const val TYPE_ITEM = 0
        const val TYPE_PROGRESS = 1
        const val TYPE_INFO = 2
    }
}
