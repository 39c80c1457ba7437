package uk.co.valroro.feature.search.ui.component

import android.app.Application
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.theme.ThemeDrawables

/** Post rows of the search results: each post as on the wall; its comment button opens it like a tap on the row. */
class PostPageElementFactory {

    fun create(post: Post): PageElement = object : PageElement(ItemKey(post, post.id)) {
        override val viewType: Int get() = WallWidget::class.java.name.hashCode()

        override fun createView(parent: ViewGroup): View =
            WallWidget(parent.context).apply { onPostClicked = { performClick() } }

        override fun bind(view: View) = (view as WallWidget).bind(post)
    }

    class Factory @Inject constructor(private val application: Application, private val drawables: ThemeDrawables) {
        fun create() = PostPageElementFactory()
    }
}
