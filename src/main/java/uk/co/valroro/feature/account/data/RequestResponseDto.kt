package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/** A friend request as the server answers its creation. */
data class RequestResponseDto(
    @SerializedName("data") val data: RequestDto? = null
) {
    data class RequestDto(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("receiver") val receiver: FriendDto? = null
    )
}
