package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.MarketingPreferencesDto

/** The member's e-mail choices: e-mails at all, and the digest. */
data class MarketingPreferences(val emailsEnabled: Boolean, val digestEnabled: Boolean)

/** The backend's answer with the member's e-mail choices. */
class MarketingPreferencesResponse(
    @SerializedName("marketingPreferences") val marketingPreferences: MarketingPreferencesDto,
)

data class DigestEmailRequest(val emailsEnabled: Boolean, val digestEnabled: Boolean) {
    fun toDto() = MarketingPreferencesDto(emailsEnabled, digestEnabled)
}
