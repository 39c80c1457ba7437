package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/** GET api/v1/members/search_filters: the filters the community offers for its member search. */
data class SearchFiltersDto(
    @SerializedName("filters") val filters: List<FieldDto>? = null,
) {
    data class FieldDto(
        @SerializedName("key") val key: String? = null,
        @SerializedName("label") val label: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("options") val options: List<String>? = null,
    )
}
