/*
 * Binds paged LessonElement rows to item_lesson views: the title, a state label, a tinted
 * placeholder image, and a selected state for the current lesson. Clicks go to one listener set
 * from outside, which receives the clicked view and its lesson. DIFF matches rows by lesson id and
 * redraws a row when any field changes, the current flag included.
 */
package uk.co.valroro.feature.lms.ui.course

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.feature.lms.domain.Lesson

/** The course's lessons, each with its state; the current one is marked. */
class LessonsAdapter : PagingDataAdapter<LessonElement, LessonsAdapter.ViewHolder>(DIFF) {
    /**
     * Starts as a no-op, so clicks before setOnLessonClicked is called are ignored.
     */
    private var onLessonClicked: (View, Lesson) -> Unit = { _, _ -> }

    fun setOnLessonClicked(listener: (View, Lesson) -> Unit) {
        onLessonClicked = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(AppR.layout.item_lesson, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is a row not loaded yet, and that row keeps whatever it was last bound to.
        val element = getItem(position) ?: return
        val lesson = element.lesson
        holder.title.text = lesson.title
        holder.itemView.isSelected = element.isCurrent
        // An available lesson gets an empty label, which also clears a label left on a recycled
        // row.
        holder.state.text = when {
            lesson.isCompleted -> holder.itemView.context.getString(AppR.string.lms_lesson_completed)
            lesson.isLocked -> holder.itemView.context.getString(AppR.string.lms_lesson_locked)
            else -> ""
        }
        // The placeholder is built on each bind, tinted with POST_TINT in the row's current theme.
        val placeholder = Placeholder.drawable(uk.co.valroro.lib.resources.R.drawable.l0, ThemeColor.POST_TINT.colorInt(holder.itemView.context))
        ImageLoader().target(holder.image).load { ViewHolder.configureImage(element, placeholder, it) }
        // The listener captures this bind's lesson, so a recycled row reports the lesson it shows
        // now.
        holder.itemView.setOnClickListener { onLessonClicked(it, lesson) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(AppR.id.lesson_image)
        val title: TextView = view.findViewById(AppR.id.lesson_title)
        val state: TextView = view.findViewById(AppR.id.lesson_state)

        companion object {
            /** The lesson's image with its placeholder (SwitchFunction 7). */
            @JvmStatic
            fun configureImage(element: LessonElement, placeholder: Placeholder, spec: ImageLoader.Spec) {
                spec.url(element.lesson.imageUrl)
                spec.placeholder(placeholder)
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LessonElement>() {
            override fun areItemsTheSame(oldItem: LessonElement, newItem: LessonElement) = oldItem.lesson.id == newItem.lesson.id
            // Compares whole elements, so a change of only isCurrent still redraws the row.
            override fun areContentsTheSame(oldItem: LessonElement, newItem: LessonElement) = oldItem == newItem
        }
    }
}
