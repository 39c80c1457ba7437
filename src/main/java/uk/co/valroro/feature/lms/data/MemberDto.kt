/*
 * Describes, for Gson, a paged list of users: each member's id, avatar, badges, display name,
 * relationship and verified flag, plus paging meta. Every field is nullable with a null default,
 * so keys missing from the JSON are left null.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.lib.pagination.data.MetaDto

class MemberDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("avatar") val avatar: ImageDto? = null,
    @SerializedName("badges") val badges: List<Badge>? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("relationship") val relationship: String? = null,
    @SerializedName("verified") val verified: Boolean? = null
) {
    /**
     * The JSON key "users" fills the field named data.
     */
    data class ListResponse(
        @SerializedName("users") val data: List<MemberDto>? = null,
        @SerializedName("meta") val meta: MetaDto? = null
    )

    data class Badge(
        @SerializedName("icon_url") val iconUrl: Icon? = null,
        @SerializedName("text") val text: String? = null
    ) {
        /**
         * "icon_url" holds an object with an "original" string, not a bare string.
         */
        data class Icon(
            @SerializedName("original") val original: String? = null
        )
    }
}
