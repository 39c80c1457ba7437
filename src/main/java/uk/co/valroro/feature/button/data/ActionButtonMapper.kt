package uk.co.valroro.feature.button.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.button.domain.ActionButton

/** A post's call-to-action button as the server sends it. */
data class ActionButtonDto(
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null
)

class ActionButtonMapper @Inject constructor() {
    /** A button needs both a title and a URL. */
    fun map(dto: ActionButtonDto): ActionButton? {
        val title = dto.title?.takeIf(String::isNotBlank) ?: return null
        val url = dto.url?.takeIf(String::isNotBlank) ?: return null
        return ActionButton(title, url)
    }
}
