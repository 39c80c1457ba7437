package uk.co.valroro.feature.account.domain

import uk.co.valroro.feature.account.data.MarketingPreferencesDto

/** The member's e-mail choices: e-mails at all, and the digest. */
data class MarketingPreferences(val emailsEnabled: Boolean, val digestEnabled: Boolean)

data class DigestEmailRequest(val emailsEnabled: Boolean, val digestEnabled: Boolean) {
    fun toDto() = MarketingPreferencesDto(emailsEnabled, digestEnabled)
}
