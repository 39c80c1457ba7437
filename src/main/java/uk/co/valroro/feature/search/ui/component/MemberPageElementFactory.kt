/*
 * Builds one text row per member found, keyed by the Friend and its id, under their display name.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.theme.ThemeDrawables

/** Member rows of the search results: the member's name after an avatar placeholder. */
class MemberPageElementFactory(private val padding: Int, private val drawables: ThemeDrawables) {

    /**
     * The placeholder is fetched on each bind and sized to the text's line height.
     */
    fun create(friend: Friend): PageElement =
        TextPageElement(ItemKey(friend, friend.id), friend.getNameForDisplay(), padding) { drawables.family.placeholder }

    class Factory @Inject constructor(private val application: Application, private val drawables: ThemeDrawables) {
        fun create() = MemberPageElementFactory(rowPadding(application), drawables)
    }
}
