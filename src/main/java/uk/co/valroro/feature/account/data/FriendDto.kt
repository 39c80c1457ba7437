package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/** A member as the server sends it inside posts, comments and member lists. */
data class FriendDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("avatar") val avatar: ImageDto? = null
)

/** GET /api/v1/accounts/{id}: the member under "data". */
data class FriendResponseDto(
    @SerializedName("data") val data: FriendDto? = null
)
