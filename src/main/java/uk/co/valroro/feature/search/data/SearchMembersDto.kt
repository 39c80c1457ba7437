/*
 * Holds one members search response as Gson reads it. The list, its entries and meta may all be
 * null.
 */
package uk.co.valroro.feature.search.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.lib.pagination.data.MetaDto

data class SearchMembersDto(
    @SerializedName("results") val results: List<FriendDto?>? = null,
    @SerializedName("meta") val meta: MetaDto? = null
)
