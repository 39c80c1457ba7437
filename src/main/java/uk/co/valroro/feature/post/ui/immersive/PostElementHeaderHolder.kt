/*
 * Shows a post's author and group on one TextView and reports the post id on a tap. onHeaderClick
 * reads the element that bind stored and ignores a tap made before the first bind.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener

/** An immersive page's header, its post's author and group; a tap on it opens the post ([onPostClicked]). */
class PostElementHeaderHolder(private val text: TextView, private val onPostClicked: (String) -> Unit) : RecyclerView.ViewHolder(text) {

    private var element: VerticalPost.Header? = null

    init {
        text.setOnClickListener(ViewClickListener(this, 8))
    }

    fun bind(element: VerticalPost.Header) {
        this.element = element
        // A null group is dropped and no separator is left: author "a1" with group "g1" gives "a1
        // · g1", and with no group gives "a1".
        text.text = listOfNotNull(element.author, element.group).joinToString(" · ")
    }

    companion object {
        @JvmStatic
        fun onHeaderClick(holder: PostElementHeaderHolder, view: View) {
            holder.element?.let { holder.onPostClicked(it.postId) }
        }
    }
}
