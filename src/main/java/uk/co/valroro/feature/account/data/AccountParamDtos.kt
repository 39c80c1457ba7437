/*
 * Request bodies for the sign-in, sign-up, e-mail and password-reset calls of
 * AccountServiceRetrofit, each property written by Gson under its SerializedName key. Every
 * property is non-null, so Kotlin callers must supply each value.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class LoginParamDto(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
)

class RegisterParamDto(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("privacyPolicyVersion") val privacyPolicyVersion: Int,
    @SerializedName("termsConditionsVersion") val termsConditionsVersion: Int,
)

class EmailParamDto(
    @SerializedName("email") val email: String,
)

class MagicLinkParamDto(
    @SerializedName("code") val code: String,
)

class PasswordResetParamDto(
    @SerializedName("email") val email: String,
)
