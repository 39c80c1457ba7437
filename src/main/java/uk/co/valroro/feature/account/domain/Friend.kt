package uk.co.valroro.feature.account.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.pagination.domain.Page as ListPage

/** Another member as lists, posts and searches show them. */
data class Friend(
    override val id: String,
    val name: String?,
    val username: String?,
    val avatar: Image?
) : WithEntityId {
    /** The display name, else the username, else nothing. */
    fun getNameForDisplay(): String = name?.takeIf(String::isNotBlank) ?: username.orEmpty()

    data class Page(val items: List<Friend>, val meta: ListPage.Meta)
}
