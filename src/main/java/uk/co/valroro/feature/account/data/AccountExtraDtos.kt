/*
 * Gson shapes for the account's badges, marketing preferences, custom user fields, e-mail change
 * and invite link answers. Most fields are nullable with a null default, so callers must allow for
 * a key the JSON left out. Only the marketing preferences convert themselves to a domain value.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.domain.MarketingPreferences

class BadgesResponse(
    @SerializedName("badges") val badges: List<BadgeDto>? = null,
)

class BadgeDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("count") val count: Int? = null,
)

class MarketingPreferencesDto(
    @SerializedName("emails") val emails: Boolean? = null,
    @SerializedName("digest") val digest: Boolean? = null,
) {
    /**
     * A missing or null flag counts as off, e.g. {"emails": true} gives emailsEnabled true and
     * digestEnabled false.
     */
    fun toDomain() = MarketingPreferences(emailsEnabled = emails ?: false, digestEnabled = digest ?: false)
}

class CustomUserFieldsDto(
    @SerializedName("fields") val fields: List<CustomUserFieldDto> = emptyList(),
)

class CustomUserFieldDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("required") val required: Boolean? = null,
    @SerializedName("editable") val editable: Boolean? = null,
    @SerializedName("choices") val choices: List<ChoiceDto>? = null,
    @SerializedName("value") val value: String? = null,
)

class ChoiceDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("value") val value: String? = null,
)

/**
 * Unlike the other shapes here, this wrapper and its success flag are declared non-null with no
 * default.
 */
class ChangeEmailResponseDto(
    @SerializedName("changeEmailResult") val changeEmailResult: ChangeEmailResultDto,
)

class ChangeEmailResultDto(
    @SerializedName("success") val success: Boolean,
)

class AccountInviteLinkDto(
    @SerializedName("inviteLink") val inviteLink: InviteLinkDto? = null,
)

class InviteLinkDto(
    @SerializedName("url") val url: String? = null,
)
