/*
 * Gson shapes for the account JSON. @SerializedName gives each key, and account fields are
 * nullable with null defaults, so a key the server omits reads as null.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/**
 * The account sits under the key "account"; a missing key leaves it null.
 */
class AccountResponseDto(
    @SerializedName("account")
    val account: AccountDto? = null,
)

/**
 * The list element type is nullable, so a JSON null inside groupIds or tags stays as a null
 * element. The accepted versions are whole numbers.
 */
class AccountDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("avatar") val avatar: ImageDto? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("groupIds") val groupIds: List<String?>? = null,
    @SerializedName("tags") val tags: List<String?>? = null,
    @SerializedName("emailConfirmed") val emailConfirmed: Boolean? = null,
    @SerializedName("onboardingCompleted") val onboardingCompleted: Boolean? = null,
    @SerializedName("pinSet") val pinSet: Boolean? = null,
    @SerializedName("newsletterByEmail") val newsletterByEmail: Boolean? = null,
    @SerializedName("acceptedPrivacyPolicyVersion") val acceptedPrivacyPolicyVersion: Int? = null,
    @SerializedName("acceptedTermsConditionsVersion") val acceptedTermsConditionsVersion: Int? = null,
)

/**
 * The registration answer wraps the new account under the same "account" key.
 */
class RegisterResponseDto(
    @SerializedName("account") val account: AccountDto,
)

/** PATCH body: only the fields given are changed. */
class UpdateAccountDto(
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("username") val username: String? = null,
)
