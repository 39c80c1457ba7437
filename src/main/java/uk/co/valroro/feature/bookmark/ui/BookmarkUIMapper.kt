/*
 * Builds list rows for saved items. Posts and folders become SavedItem page elements, keyed for
 * diffing, each drawn as a padded TextView on the theme's placeholder background.
 */
package uk.co.valroro.feature.bookmark.ui

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.theme.ThemeDrawables

/** A saved item as a row of the saved-items list: a post by its text, a folder by its name. */
class BookmarkUIMapper @Inject constructor(
    private val application: Application,
    private val drawables: ThemeDrawables,
) {
    /** Null for an item that is neither a post nor a folder. */
    fun map(bookmark: Bookmark, colors: ColorFamily.Post): PageElement? = when (bookmark) {
        is Post -> SavedItem(PostKey(bookmark), bookmark.title ?: bookmark.text, bookmark.author?.name, colors)
        is Folder -> SavedItem(FolderKey(bookmark), bookmark.name.orEmpty(), null, colors)
        else -> null
    }

    private inner class SavedItem(
        key: Key,
        private val title: String,
        private val subtitle: String?,
        private val colors: ColorFamily.Post,
    ) : PageElement(key) {
        override fun createView(parent: ViewGroup): View = TextView(parent.context).apply {
            // 16 dp in pixels, truncated: at density 1.5 this is 24, and at 2.75 it is 44.
            val padding = (16 * application.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // newDrawable gives each row its own drawable, so one row's state changes do not reach
            // the others; with no constant state the row has no background.
            background = drawables.getFamily(colors).placeholder.constantState?.newDrawable()
            setTextColor(colors.textColor)
        }

        /**
         * The title, then the subtitle on its own line when present; a folder has no subtitle.
         */
        override fun bind(view: View) {
            (view as TextView).text = listOfNotNull(title, subtitle).joinToString("\n")
        }
    }
}

/** A saved post's row identity. */
class PostKey(val post: Post) : PageElement.Key {
    /**
     * The same row when the post id matches; the contents check compares whole posts with ==.
     */
    override fun areItemsTheSame(newItem: PageElement.Key) = newItem is PostKey && newItem.post.id == post.id
    override fun areContentsTheSame(newItem: PageElement.Key) = newItem is PostKey && newItem.post == post
}
