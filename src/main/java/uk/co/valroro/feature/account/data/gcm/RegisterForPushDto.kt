/*
 * Push registration payload whose three string fields Gson serializes under the listed JSON keys.
 */
package uk.co.valroro.feature.account.data.gcm

import com.google.gson.annotations.SerializedName

data class RegisterForPushDto(
    @SerializedName("registration_id")
    val registrationId: String,
    @SerializedName("distribution")
    val distribution: String,
    @SerializedName("token")
    val token: String
)
