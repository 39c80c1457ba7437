package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/** The backend's answer to a display name change: the name it now holds. */
class ChangeDisplayNameResponseDto(
    @SerializedName("displayName") val displayName: String? = null,
)
