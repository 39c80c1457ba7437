/*
 * Builds one text row with no icon for each hashtag, keyed by the hashtag and its tag.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.lib.pageelement.PageElement

/** Hashtag rows of the search results: the tag after its #. */
class HashtagPageElementFactory(private val padding: Int) {

    /**
     * Tag cats shows as #cats, and two hashtags with the same tag count as the same item to
     * paging.
     */
    fun create(hashtag: HashtagItem): PageElement = TextPageElement(ItemKey(hashtag, hashtag.tag), "#" + hashtag.tag, padding)

    class Factory @Inject constructor(private val application: Application) {
        fun create() = HashtagPageElementFactory(rowPadding(application))
    }
}
