/*
 * Builds one text row per article found, keyed by the article and its id.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.theme.ThemeDrawables

/** Article rows of the search results: the article's title (else its name) after a placeholder. */
class ArticlePageElementFactory(private val padding: Int, private val drawables: ThemeDrawables) {

    /**
     * Title, else name, else an empty string. The placeholder drawable is fetched anew on every
     * bind.
     */
    fun create(article: Asset.Article): PageElement =
        TextPageElement(ItemKey(article, article.id), article.title ?: article.name.orEmpty(), padding) { drawables.family.placeholder }

    class Factory @Inject constructor(private val application: Application, private val drawables: ThemeDrawables) {
        /**
         * The padding is 16dp in pixels for this device.
         */
        fun create() = ArticlePageElementFactory(rowPadding(application), drawables)
    }
}
