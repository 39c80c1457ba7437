package uk.co.valroro.lib.pagination.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.lib.pagination.domain.Page

/** The "meta" object of a paged server response. */
data class MetaDto(
    @SerializedName("next") val next: String? = null,
    @SerializedName("total") val total: Int? = null
) {

    class Mapper @Inject constructor() {
        /** A missing meta or total reads as no next page and no items. */
        fun map(dto: MetaDto?): Page.Meta =
            Page.Meta(nextKey = dto?.next?.takeIf(String::isNotBlank), currentKey = dto?.total ?: 0)
    }
}
