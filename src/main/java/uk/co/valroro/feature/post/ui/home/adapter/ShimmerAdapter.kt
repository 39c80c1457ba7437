package uk.co.valroro.feature.post.ui.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.lib.pagination.ConcreteStateAdapter

/** A load-state row of [count] placeholders side by side, each made by [shimmerProvider]. */
class ShimmerAdapter(
    private val count: Int,
    private val shimmerProvider: (Context) -> View,
) : ConcreteStateAdapter.LayoutFactory {

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun create(parent: ViewGroup): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        repeat(count) { row.addView(shimmerProvider(parent.context)) }
        return Holder(row)
    }

    override fun bind(holder: RecyclerView.ViewHolder, loadState: LoadState) = Unit
}
