package uk.co.valroro.feature.post.ui.home.adapter

import android.graphics.Color
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.lib.recyclerview.DividerSpecs

/**
 * One row holding a horizontal list (view id [id]) of [itemsAdapter]'s items wrapped by [build].
 * Null data removes the row; any data brings it back and goes to the items adapter.
 */
class CarouselAdapter<T : Any>(
    @IdRes private val id: Int,
    private val lifecycle: Lifecycle,
    private val itemsAdapter: PagingDataAdapter<T, *>,
    private val build: () -> ConcatAdapter,
) : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

    class ViewHolder(val recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView)

    private var visible = true
    private val content by lazy(build)

    fun submitData(data: PagingData<T>?) {
        if (data == null) {
            setVisible(false)
        } else {
            setVisible(true)
            itemsAdapter.submitData(lifecycle, data)
        }
    }

    private fun setVisible(show: Boolean) {
        if (show == visible) return
        visible = show
        if (show) notifyItemInserted(0) else notifyItemRemoved(0)
    }

    override fun getItemCount(): Int = if (visible) 1 else 0

    override fun getItemViewType(position: Int): Int = id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val recyclerView = RecyclerView(parent.context).apply {
            id = this@CarouselAdapter.id
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        }
        return ViewHolder(recyclerView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.recyclerView.adapter !== content) holder.recyclerView.adapter = content
    }

    companion object {
        // ValueLambda 25: nothing creates it.
        /** The carousel's dividers: drawn, in grey. */
        @JvmStatic
        fun configureDivider(specs: DividerSpecs): Any {
            specs.color(Color.LTGRAY)
            specs.enable()
            return Unit
        }
    }
}
