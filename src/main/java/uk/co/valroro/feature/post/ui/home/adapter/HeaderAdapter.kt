package uk.co.valroro.feature.post.ui.home.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.theme.ThemeColor

/**
 * A section title with an optional action text on the right. Hidden until [setVisible] shows it.
 */
class HeaderAdapter(
    private val data: Data,
    private val onActionClicked: () -> Unit = {},
) : RecyclerView.Adapter<HeaderAdapter.ViewHolder>() {

    data class Data(val title: String, val action: String? = null, val showDivider: Boolean = false)

    class ViewHolder(root: LinearLayout, val title: TextView, val action: TextView) : RecyclerView.ViewHolder(root)

    private var visible = false

    fun setVisible(show: Boolean) {
        if (show == visible) return
        visible = show
        if (show) notifyItemInserted(0) else notifyItemRemoved(0)
    }

    override fun getItemCount(): Int = if (visible) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val title = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            setTextColor(ThemeColor.WALL_TEXT.colorInt(context))
            textSize = 18f
        }
        val action = TextView(context).apply {
            setTextColor(ThemeColor.WALL_TINT.colorInt(context))
            gravity = Gravity.END
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding / 2)
            addView(title)
            addView(action)
        }
        return ViewHolder(root, title, action)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = data.title
        holder.action.text = data.action.orEmpty()
        holder.action.setOnClickListener { onActionClicked() }
    }
}
